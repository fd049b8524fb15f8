/*
 * Shows a feedback form with checkable feedback categories, a description box, contact fields
 * prefilled from the stored user, and a grid of attached images. Picking an image goes through the
 * system content picker, turns the returned Uri into a file path, and hands that path to the
 * presenter. Strings later passed to showFeedError are added to the image list. The submit button
 * (buttons) takes the place of the default button only while at least one category is checked and
 * the description is longer than ten characters. Edits and category toggles re-check that rule.
 * Submitting builds a FeedPushReq, and the screen closes when showFeedPushResult is called.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.log.LogUtils;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.person.FeedPushReq;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.set.FeedResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter.SelectAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter.SelectedImageAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.FeedContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.FeedPresenter;
import com.zalsafen.mirror.utils.HorizontalItemDecoration;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import base.http.api.ApiError;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(FeedPresenter.class)
public class FeedBackActivity extends BaseActivity<FeedContract.Presenter> implements FeedContract.View2, SelectAdapter.OnCheckChangedListener
{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @BindView(R.id.tv_nick)
    EditText tvNick;

    @BindView(R.id.ed_dec)
    EditText ed_dec;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.buttons)
    Button buttons;
    @BindView(R.id.aaa)
    RecyclerView recyclerViews;
    @BindView(R.id.ll_feeds)
    LinearLayout llFeeds;

    private static final int REQUEST_PICK_IMAGE = 5;
    private static final int CONTENT_LIMIT = 34;
    private int selectedPosition;
    Handler handler;
    /**
     * Categories from the most recent showFeedResult. Row clicks toggle their check flags in
     * place, and hasCheckedItem and the submit handler read those flags.
     */
    private ArrayList<FeedResp.ListBean> feedItems = new ArrayList<>();
    /**
     * Rebuilt on each submit and cleared first, so repeated taps do not pile up duplicate ids.
     */
    List<Integer> checkedIds = new ArrayList<>();
    LinearLayoutManager layoutManager;
    SelectedImageAdapter imageAdapter;
    /**
     * The same list instance backs SelectedImageAdapter and is sent as the request's images.
     * Changes show in the grid only after notifyDataSetChanged.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    private ArrayList<String> imagePaths = new ArrayList<>();
    @Override
    public int getContentViewRsId() {
        return R.layout.activity_feedback;
    }
    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard after the finish request, so it does not stay open over the
        // previous screen.
        KeyboardUtils.hideSoftInput(this);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        watchDescriptionText();
        initRecyclerViews();
    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, R.string.mine_feedback);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        handler = new Handler();
        // With no stored user info, userPhone and userNick keep their empty-string defaults, and
        // the two fields are set to empty text.
        UserBaseInfoResp infoResp =UserInfoManager.getUserInfo();
        if (infoResp!=null){
            userPhone=infoResp.getPhone();
            userNick=infoResp.getNick_name();

        }
        tvPhone.setText(userPhone);
        tvNick.setText(userNick);

    }




    private void initRecyclerViews() {
        LinearLayoutManager layout= new LinearLayoutManager(this);
        // The image grid lays out seven items per row.
        recyclerViews.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerView.setLayoutManager(layout);
        imageAdapter = new SelectedImageAdapter(this, selectedImages);
        // The decoration goes on recyclerView, the linear list, and not on the image grid.
        recyclerView.addItemDecoration(new HorizontalItemDecoration(10, this));
        recyclerViews.setAdapter(imageAdapter);
        imageAdapter.setOnImageClickListener(new SelectedImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position, int limit) {

                // Only taps at or past the limit reported by the adapter open the picker. Lower
                // positions do nothing.
                if (position >= limit) {
                    openImagePicker();
                }
            }

            @Override
            public void onAddClick() {

            }

            @Override
            public void onImageDelete(int position, int imageType) {
                selectedPosition = position;
                // An empty list ignores delete requests.
                if (selectedImages.size() <= 0){
                    return;
                }
                // Position 0 is never removed. A toast asking the user to select an image appears
                // instead.
                if (position == 0) {
                    UiToast.showMessage("请选择图片");
                }else {
                    selectedImages.remove(position);
                    imageAdapter.notifyDataSetChanged();
                }
            }

        });
 
    }
    private void openImagePicker() {
        // Without storage permission this call only shows the permission request with code 101.
        // The picker is not opened this time.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        } else {
            // 跳转到系统的相册界面
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }
    private void watchDescriptionText() {
        ed_dec.addTextChangedListener(new TextWatcher() {
            // Holds the sequence passed to beforeTextChanged, so afterTextChanged can read it.
            private CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lastText = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same visibility rule as onCheckChanged and the row click handler. Here, though,
                // it measures lastText untrimmed, while those use the trimmed description.
                if ((hasCheckedItem() > 0) && lastText.length() > 10) {
                    button.setVisibility(View.GONE);
                    buttons.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.VISIBLE);
                    buttons.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns 1 as soon as it finds a checked item. It returns 0 otherwise, including when
     * feedItems is empty.
     */
    private int hasCheckedItem() {

        int flag = 0;

        for (int i = 0; i < feedItems.size(); i++) {
            if (feedItems.get(i).isCheck()) {

                flag = 1;
                break;
            }

        }
        return flag;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as backing out of the picker, ends here without touching
        // the image list.
        if (Activity.RESULT_OK != resultCode ){
            return;
        }

        if (requestCode == REQUEST_PICK_IMAGE) {
            if (Activity.RESULT_OK == resultCode) {
                // From API 19 the picker can return document Uris, which need the
                // DocumentsContract resolution below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    handleKitKatPick(data);
                } else {
                    handleLegacyPick(data);
                }
            }
        }
    }


    /**
     * 处理KITKAT以上的版本返回的图片
     * @param data
     */
    @TargetApi(19)
    private void handleKitKatPick(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // 解析出数字格式的Id
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = queryImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // The downloads document id must parse as a long. A non-numeric id leaves the
                    // path null, which leads to the failure toast.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = queryImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    imagePath = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = queryImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        // A Uri that matches no branch leaves imagePath null.
        handleImagePath(imagePath);
    }

    /**
     * 处理KITKAT以下的版本返回的图片
     * @param data
     */
    private void handleLegacyPick(Intent data ) {
        Uri uri = data.getData();
        String imagePath = queryImagePath(uri, null);
        handleImagePath(imagePath);
    }

    /**
     * 获取图片路径
     * @param uri
     * @param selection
     * @return
     */
    private String queryImagePath(Uri uri, String selection) {
        String path = null;
        // Queries with no projection, so every column is returned.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Reads the DATA column of the first row only. The path stays null when the cursor
                // is null or has no rows, and the cursor is closed either way.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }


    private void handleImagePath(String imagePath){
        // A null path from any resolution branch shows a toast saying the image could not be
        // obtained.
        if (imagePath != null) {
            uploadImage(imagePath);

        } else {
            Toast.makeText(FeedBackActivity.this, "获取图片失败", Toast.LENGTH_SHORT).show();
        }
    }
    //上传图片
    void uploadImage(String imagePath) {
        // Passes the resolved local path together with this activity as the view.
        getPresenter().shareFeed(imagePath, this);


    }

    @Override
    @OnClick({R.id.button, R.id.buttons,R.id.tv_nick})
    public void onClick(View view) {
        switch (view.getId()) {
            // The default button has no action. It is visible while the form is incomplete.
            case R.id.button:
                break;
            case R.id.buttons: {
                checkedIds.clear();
                FeedPushReq req = new FeedPushReq();
                for (int i = 0; i < feedItems.size(); i++
                        ) {
                    if (feedItems.get(i).isCheck()) {
                        checkedIds.add(feedItems.get(i).getId());
                    }

                }
                // All three text values are trimmed before going into the request.
                String nick=tvNick.getText().toString().trim();
                String phone=tvPhone.getText().toString().trim();
                String dec=ed_dec.getText().toString().trim();
                req.setIds(checkedIds);
                req.setPhone(phone);
                req.setName(nick);
                req.setDesc(dec);
                // The selectedImages list itself is set on the request, so it carries every entry
                // added through showFeedError.
                req.setImages(selectedImages);
                getPresenter().pushFeed(req);
            }

            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void init() {
        // Asks the presenter for the feedback categories that feed showFeedResult.
        getPresenter().refreshFeed();
    }
    @Override
    public void showFeedError(String msg) {
        LogUtils.d(msg+"===================");
        // Adds the received string as an image entry, then refreshes the grid 500 ms later through
        // the handler created in initListeners.
        selectedImages.add(msg);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageAdapter.notifyDataSetChanged();
            }
        }, 500);
    }
    /**
     * Default contact values when no user info is stored.
     */
    String userPhone="";
    String userNick="";

    @Override
    public void onCheckChanged(int position) {
        String content = ed_dec.getText().toString().trim();

        // For example, with one checked category and an 11-character trimmed description, the
        // submit button shows. At 10 characters the default button stays.
        if ((hasCheckedItem() > 0) && content.length() > 10) {
            button.setVisibility(View.GONE);
            buttons.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.VISIBLE);
            buttons.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFeedResult(FeedResp resp) {
        feedItems.clear();
        feedItems.addAll(resp.getList());
        // Clears the previous rows so that each result rebuilds the category list instead of
        // adding to it.
        llFeeds.removeAllViews();
        for (int i = 0; i < feedItems.size(); i++
                ) {
            FeedResp.ListBean item = feedItems.get(i);
            // Each row is inflated with no parent and added to llFeeds.
            View rootView = LayoutInflater.from(this).inflate(R.layout.item_feedcheck, null);
            TextView textView = rootView.findViewById(R.id.tv_name);
            CheckBox checkBox = rootView.findViewById(R.id.select_checkbox);
            textView.setText(item.getName());
            checkBox.setChecked(item.isCheck());
            llFeeds.addView(rootView);
            rootView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Toggles the model's flag, then mirrors it onto the
                                                // checkbox, so the row's checkbox always follows
                                                // feedItems.
                                                item.setCheck(!item.isCheck());
                                                checkBox.setChecked(item.isCheck());
                                                String content = ed_dec.getText().toString().trim();
                                                if ((hasCheckedItem() > 0) && content.length() > 10) {
                                                    button.setVisibility(View.GONE);
                                                    buttons.setVisibility(View.VISIBLE);
                                                } else {
                                                    button.setVisibility(View.VISIBLE);
                                                    buttons.setVisibility(View.GONE);
                                                }

                                            }
                                        }

            );
        }
    }

    @Override
    public void showFeedPushResult(ApiError apiError) {
        // Shows a success toast and closes the screen; finish also hides the keyboard.
        UiToast.showMessage("反馈成功！");
        finish();
    }
}
