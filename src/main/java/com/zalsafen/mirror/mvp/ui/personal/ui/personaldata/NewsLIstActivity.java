/*
 * Shows the first page of the user's news as a vertical list, using the presenter named in
 * RequiresPresenter. init creates the adapter. initListeners sets the title, asks the presenter
 * for page 1 with 10 items and attaches the layout manager. onNewsLoaded then adds the returned
 * list to the adapter and attaches the adapter to rvCollec. onNewsLoaded needs init to have
 * created the adapter first.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.mine.NewsReq;
import com.zalsafen.mirror.data.resp.mine.NewsResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.NewsContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter.NewsPresenter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter.NewsAdapter;

@RequiresPresenter(NewsPresenter.class)
public class NewsLIstActivity extends BaseActivity<NewsContract.NewsPresenter2> implements NewsContract.NewsView{


    @BindView(R.id.rv_collec)
    RecyclerView rvCollec;

    NewsAdapter adapter;
    /**
     * page stays 1 in this class, so only the first 10 items are requested.
     */
    int pageSize = 10;
    int page = 1;
    @Override
    public int getContentViewRsId() {
        return R.layout.activity_publicrec;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, R.string.mine_news);
        NewsReq req = new NewsReq();
        // The request carries numbers as strings, hence the concatenation with an empty string;
        // for example, page 1 becomes "1".
        req.setPage(page+"");
        req.setPage_size(pageSize+"");
        getPresenter().loadNews(req);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCollec.setLayoutManager(layoutManager);
    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks for views in the activity's window, so it can only succeed once the layout is
        // in place, which is after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void init() {
        // Created here so that onNewsLoaded has an adapter to add data to.
        adapter = new NewsAdapter(R.layout.item_news,true);
    }

    @Override
    public void onNewsLoaded(NewsResp newsResp) {
        // Appends instead of replacing, so each response adds its items after those already
        // listed, and setAdapter is called again on every load.
        adapter.addData(newsResp.getList());
        rvCollec.setAdapter(adapter);
    }
}
