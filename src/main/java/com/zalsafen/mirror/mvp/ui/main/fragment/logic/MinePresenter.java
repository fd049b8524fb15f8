/*
 * Loads the data for the mine screen over HTTP and passes each result to the attached view. Every
 * load method starts a GET through the shared DefaultHttpManager with a new request object, except
 * loadPersonMotionData, which sends the request it is given. Each callback first checks for an
 * attached view, then calls hideContent and either the matching show method or showError with the
 * failure message. The methods share no state besides the view held by BasePresenter, so they may
 * be called in any order.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.config.AppConfigReq;
import com.zalsafen.mirror.data.req.mine.MineReq;
import com.zalsafen.mirror.data.req.mine.PersonDataReq;
import com.zalsafen.mirror.data.req.mine.PersonMotionDataReq;
import com.zalsafen.mirror.data.req.mine.TrainingReq;
import com.zalsafen.mirror.data.req.plan.PlanBasicReq;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.data.resp.mine.MineResp;
import com.zalsafen.mirror.data.resp.mine.PersonDataResp;
import com.zalsafen.mirror.data.resp.mine.PersonMotionDataResp;
import com.zalsafen.mirror.data.resp.mine.TrainingResp;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;

import io.reactivex.disposables.Disposable;

public class MinePresenter extends BasePresenter<MineContract.View2>
        implements MineContract.Presenter {

    @Override
    public void loadTraining() {
        // The result arrives later through the callback below; nothing is shown on the view before
        // the request starts.
        DefaultHttpManager.getInstance().get(new TrainingReq(), new ResponseSubscriber<TrainingResp>() {
            // The Disposable is ignored; the null checks in the callbacks are what keep a late
            // response from reaching a missing view.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(TrainingResp trainingResp) {
                // getView() is read again in each callback because the view may have become null
                // between the request and the response.
                if (getView() != null) {
                    getView().hideContent();
                    getView().showTraining(trainingResp);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (getView() != null) {
                    // The view gets only the throwable's message, which can be null for some
                    // exceptions.
                    getView().showError(t.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void loadPersonData() {
        // Same flow as loadTraining, but the error path also clears the person data on the view.
        DefaultHttpManager.getInstance().get(new PersonDataReq(), new ResponseSubscriber<PersonDataResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PersonDataResp personDataResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPersonData(personDataResp);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (getView() != null) {
                    getView().showError(t.getMessage(), true);
                    getView().hideContent();
                    // Passing null here means showPersonData must handle null as well as a real
                    // response.
                    getView().showPersonData(null);
                }
            }
        });
    }

    @Override
    public void loadMine() {
        DefaultHttpManager.getInstance().get(new MineReq(), new ResponseSubscriber<MineResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(MineResp mineResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showMine(mineResp);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (getView() != null) {
                    getView().showError(t.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void loadPlanBasic() {
        // Sends the same PlanBasicReq as PlanBasicPresenter.loadPlanBasic, but delivers the result
        // to this screen's view.
        DefaultHttpManager.getInstance().get(new PlanBasicReq(), new ResponseSubscriber<PlanBasicResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PlanBasicResp planBasicResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPlanBasic(planBasicResp);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (getView() != null) {
                    getView().showError(t.getMessage(), true);
                    getView().hideContent();
                }
            }

        });
    }

    @Override
    public void loadAppConfig() {
        // Results go to showAppConfig; errors take the same path as the other loads, with no
        // fallback value.
        DefaultHttpManager.getInstance().get(new AppConfigReq(), new ResponseSubscriber<AppConfigResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(AppConfigResp appConfigResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showAppConfig(appConfigResp);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (getView() != null) {
                    getView().showError(t.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void loadPersonMotionData(PersonMotionDataReq req) {
        // The request comes from the caller, so any fields it carries are set there; it is sent
        // exactly as given.
        DefaultHttpManager.getInstance().get(req, new ResponseSubscriber<PersonMotionDataResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PersonMotionDataResp personMotionDataResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPersonMotionData(personMotionDataResp);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (getView() != null) {
                    getView().showError(t.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

}
