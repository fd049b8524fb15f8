/*
 * Shows a summary card for a finished course, with its duration, the user's avatar and name, the
 * title, creation time, calories and average heart rate, and lets the user share a snapshot of
 * that card. start puts a CourseFinishBean in the Intent, and initListeners reads it back and
 * fills the views. The share button opens a bottom dialog, and the chosen platform arrives in
 * onShare. onShare draws ctlTopView into a bitmap and hands it to the Umeng share SDK, whose
 * result callbacks show a toast and recycle the bitmap.
 */
package com.zalsafen.mirror.mvp.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.lib.baseui.activity.StatusBarUtil;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.navigation.IntentUtils2;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.LookupTables;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.live.bean.CourseFinishBean;
import com.zalsafen.mirror.utils.StringConvertCentre;
import com.zalsafen.mirror.utils.TimeUtil;
import com.zalsafen.mirror.utils.ViewUtil;
import com.zalsafen.mirror.utils.glide.GlideImageLoader;
import com.zalsafen.mirror.widget.dialog.BottomShareDialog;
import de.hdodenhof.circleimageview.CircleImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;

public  class ShareActivity extends BaseActivity implements BottomShareDialog.OnShareListener , UMShareListener {


    @BindView(R.id.iv_share_bg)
    ImageView ivShareBg;
    @BindView(R.id.iv_share_mask)
    ImageView ivShareMask;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_time_tip)
    TextView tvTimeTip;


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_nickname)
    TextView ivNickname;
    @BindView(R.id.tv_train_name)
    TextView tvTrainName;
    @BindView(R.id.tv_train_time)
    TextView tvTrainTime;
    @BindView(R.id.tv_time_course)
    TextView tvTimeCourse;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_tip_kcal)
    TextView tvTipKcal;
    @BindView(R.id.tv_bmp)
    TextView tvBmp;
    @BindView(R.id.tv_tip_bmp)
    TextView tvTipBmp;
    @BindView(R.id.btn_share)
    Button btnShare;
    private Bitmap shareBitmap;
    private CourseFinishBean courseBean;
    @BindView(R.id.ctl_top_view)
    ConstraintLayout ctlTopView;


    //显示底部分享弹窗
    private void showShareDialog() {
        // The dialog reports the chosen platform back to this activity through onShare.
        final BottomShareDialog shareDialog = BottomShareDialog.newInstance("share");
        shareDialog.show(getSupportFragmentManager(), "bottomShareDialog");
        shareDialog.setShareListener(this);
    }


    public static void start(Context context, CourseFinishBean bean) {
        Intent intent = new Intent(context, ShareActivity.class);
        // The bean travels as a Serializable extra under "key_bean", and initListeners reads it
        // back with the same key.
        intent.putExtra("key_bean", bean);
        IntentUtils2.launch(context, intent);
    }




    @Override
    public int getContentViewRsId() {
        return R.layout.activity_share;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        setImmersiveStatusBar(false);
        StatusBarUtil.setDarkStatusBarMode(this, false, true);
        // All the view filling below depends on this extra; an Intent opened without it leaves
        // courseBean null, and the getters that follow throw.
        courseBean = (CourseFinishBean) getIntent().getSerializableExtra("key_bean");

        tvTime.setTypeface(LookupTables.FontFaces.dinCondBold);
        tvBmp.setTypeface(LookupTables.FontFaces.dinCondBold);
        tvKcal.setTypeface(LookupTables.FontFaces.dinCondBold);
        tvBmp.setTypeface(LookupTables.FontFaces.dinCondBold);

        tvTime.setText(TimeUtil.formalHMSChinese(Integer.valueOf(courseBean.getTotal_duration()), true));
        GlideImageLoader.loadImage(ivHead, courseBean.getUser_info().getAvatar());
        ivNickname.setText(courseBean.getUser_info().getNick_name());
        tvTrainName.setText(courseBean.getTitle());
        // created_at is in seconds. The 1000L literal makes the product a long, so for example
        // 1,700,000,000 s becomes 1,700,000,000,000 ms instead of overflowing an int.
        tvTrainTime.setText(TimeUtils.millis2String(courseBean.getCreated_at() * 1000L, new SimpleDateFormat("yyyy/MM/dd/HH:mm")));
        tvTimeCourse.setText(TimeUtil.formalHMSChinese(Integer.valueOf(courseBean.getTotal_duration()), true));

        // Element 0 of the returned array is shown as the calorie figure, and element 1 goes in
        // the tip view beside it.
        String[] ss = StringConvertCentre.coverKcalArray(courseBean.getCalorie());
        tvTipKcal.setText(ss[1]);
        tvKcal.setText(ss[0]);
        // Appending "" makes the argument a String, so the text overload of setText is used rather
        // than setText(int), which looks up a resource id.
        tvBmp.setText(courseBean.getHeart_rate_avg()+"");

    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Forwarding the result lets the share SDK deliver its callbacks for flows that come back
        // through an activity result.
        UMShareAPI.get(this).onActivityResult(i, i1, intent);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        UiToast.showMessage("分享成功");
        // Every outcome (success, cancel or error) recycles the snapshot, and recycleBitmap
        // ignores a null bitmap.
        recycleBitmap(shareBitmap);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UiToast.showMessage("取消分享");
        recycleBitmap(shareBitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity. It also recycles any snapshot still held when
        // no result callback arrived.
        UMShareAPI.get(this).release();
        recycleBitmap(shareBitmap);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UiToast.showMessage("分享失败");
        recycleBitmap(shareBitmap);
    }


    @OnClick({ R.id.iv_back, R.id.btn_share})
    public void onViewClicked(View view) {
        // Both bound clicks come through this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_share:
                showShareDialog();
                break;
        }
    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    public void onShare(SHARE_MEDIA share_media) {



        // Draws the card layout into a new bitmap. Keeping it in shareBitmap lets the result
        // callbacks and onDestroy recycle it.
        Bitmap bitmaps = ViewUtil.copyByCanvas2(ctlTopView);
        shareBitmap = bitmaps;
        UMImage umImage = new UMImage(this, bitmaps);
        // Selects the SDK's scale-based compression for this image.
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        ShareAction shareAction = new ShareAction(this).withMedia(umImage);
        shareAction.setPlatform(share_media);
        // Passing this as the listener routes the outcome to onResult, onCancel or onError.
        UMShareAPI.get(this).doShare(this, shareAction, this);

    }

    @Override
    public void init(){};

    /**
     * recycle frees the bitmap's pixel memory. The null check covers onDestroy when no share ever
     * created a snapshot.
     */
    private void  recycleBitmap( Bitmap bitmap){
        if (bitmap ==null){
            return;
        }
        bitmap.recycle();
    }


}
