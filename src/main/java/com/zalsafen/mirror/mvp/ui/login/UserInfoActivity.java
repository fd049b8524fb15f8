/*
 * Collects a nickname and an avatar image, saves them as the user's profile, then moves on to the
 * main screen. Tapping the avatar opens an action sheet. The camera or gallery choice shows a
 * consent dialog, requests runtime permissions through the shared RxPermissions instance, and
 * starts an external activity whose result comes back in onActivityResult. That handler turns the
 * returned image into a file path, shows it and passes the path to the presenter for upload. The
 * presenter reports the uploaded URL through showUploadedUrl, the next button sends it with the
 * nickname, and a successful update arrives in showProfile.
 */
package com.zalsafen.mirror.mvp.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lib.baseui.dialog.TipDialog;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.image.ImageLoader;
import com.lib.utils.navigation.IntentUtils2;
import com.lib.widget.actionsheet.JZYActionSheet;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.Login.UserInfoResp;
import com.zalsafen.mirror.mvp.ui.login.logic.UerInfoPresenter;
import com.zalsafen.mirror.mvp.ui.login.logic.UserInfoContract;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.utils.AppConfigManager;
import com.zalsafen.mirror.utils.user.UserInfoManager;
import de.hdodenhof.circleimageview.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

@RequiresPresenter(UerInfoPresenter.class)
public class UserInfoActivity extends BaseActivity<UserInfoContract.Presenter> implements UserInfoContract.View2 {
    /**
     * Request codes that onActivityResult uses to tell a camera capture (1) apart from a gallery
     * pick (5).
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_PICK = 5;
    /**
     * Action sheet button indexes; index 0 is the first title passed to the sheet, the camera
     * option.
     */
    private static final int CODE_ZERO = 0;
    private static final int CODE_TWO = 2;
    private static final int CODE_THREE = 3;
    private static final int CODE_FOUR = 4;
    /**
     * Target directories for saveBitmap: the absolute path is used when external storage is
     * mounted, otherwise the suffix is appended to the app's internal files directory.
     */
    private static final String SDCARD_PIC_DIR = "/sdcard/dskqxt/pic/";
    private static final String PIC_DIR_NAME = "/dskqxt/pic/";
    @BindView(R.id.user_iv)
    CircleImageView mUserIv;
    @BindView(R.id.user_add_name_et)
    EditText mUserAddNameEt;
    @BindView(R.id.useinfo_next_btn)
    Button mUseinfoNextBtn;
    private Uri photoUri;
    private RxPermissions permissions;
    private String cachedText;
    /**
     * URL of the uploaded avatar. Only showUploadedUrl sets it, and only with a non-empty value;
     * while it is null, submitUserInfo falls back to defaultPortrait.
     */
    private String portraitUrl;
    /**
     * Default avatar URL from the app config; initListeners sets it to empty first, so it stays
     * empty when the config is absent.
     */
    private String defaultPortrait;

    /**
     * The current millisecond count as a decimal string, used as the saved photo's file name
     * before ".jpg".
     */
    private String timestampName() {
        return System.currentTimeMillis() + "";
    }

    /**
     * Probes camera 0 by opening it and releasing it at once; an exception while opening or
     * rotating counts as unusable.
     */
    public static boolean isCameraUsable() {
        Camera camera = null;
        boolean canUse = true;
        try {
            camera = Camera.open(0);
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            canUse = false;
        }
        if (canUse) {
            camera.release();
            camera = null;
        }
        return canUse;
    }

    /**
     * Asks any app that can supply image content; the result arrives under REQUEST_PICK.
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * Starts the system capture with no output URI, so the camera app returns either a content URI
     * or only a small bitmap in the extras; onActivityResult handles both under REQUEST_CAPTURE.
     */
    private void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE); // 设置Action为照相
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @OnClick({R.id.user_iv, R.id.useinfo_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_iv:

                showAvatarOptions();
                break;
            case R.id.useinfo_next_btn:
                submitUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: empty name, then the character and length rule, then the avatar. For
     * example "Tom_1" passes, "A" fails on length (under 2), and "Tom Lee" fails on the space.
     */
    private void submitUserInfo() {
        String userName = mUserAddNameEt.getText().toString();
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.showShort(getString(R.string.set_nickname));
            return;
        }
        // Accepts CJK ideographs, ASCII letters, digits and underscore; matchesPattern also limits
        // the length to 2 to 12 characters.
        if (matchesPattern(userName, "^[\\u4E00-\\u9FA5A-Za-z0-9_]+$")) {
            // With no uploaded avatar, the configured default is used, and submission stops with a
            // prompt when there is none. Copying the default into portraitUrl makes later submits
            // reuse it.
            if (portraitUrl == null) {
                if (TextUtils.isEmpty(defaultPortrait)) {
                    ToastUtils.showShort(getString(R.string.user_add));
                    return;
                } else {
                    portraitUrl = defaultPortrait;
                }
            }
            getPresenter().updateProfile(portraitUrl, userName);
        } else {
            ToastUtils.showShort(getString(R.string.nickname_rules));
        }
    }

    /**
     * Index 0 of the sheet is the camera and index 1 the gallery. Each choice first shows a dialog
     * that cannot be cancelled, and only its confirm button starts the permission request;
     * declining just shows a toast.
     */
    private void showAvatarOptions() {
        JZYActionSheet.createBuilder(context, getSupportFragmentManager())
                .setOtherButtonTitles(getString(R.string.user_photo), getString(R.string.user_album)).setCancelButtonTitle(getString(R.string.cancel)).setCancelableOnTouchOutside(true).setListener(new JZYActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(JZYActionSheet actionSheet, boolean callbackTag) {

            }

            @Override
            public void onOtherButtonClick(JZYActionSheet actionSheet, int index) {
                switch (index) {
                    case CODE_ZERO:  //相机授权拍照
                        TipDialog.create(context)
                                .setMessage("从相机获取图片，需要授予相机权限和存储卡的权限，确认授予该权限吗？")
                                .setNegativeButton(getString(R.string.permission_option_close), (dialog, view, which) -> {
                                    dialog.dismiss();
                                    ToastUtils.showLong("您拒绝了使用相机和存储卡的权限，只能暂时使用默认用户头像，如果想拍照上传请重新点击获取权限。");
                                })
                                .setPositiveButton(getString(R.string.permission_option_auth), (dialog, view, which) -> {
                                    requestCameraPermission();
                                    dialog.dismiss();
                                }).setCancelable(false).show(UserInfoActivity.this);
                        break;
                    case 1: //相册授权
                        TipDialog.create(context)
                                .setMessage("从相册获取图片，需要授予读取存储卡的权限，确认授予该权限吗？")
                                .setNegativeButton(getString(R.string.permission_option_close), (dialog, view, which) -> {
                                    dialog.dismiss();
                                    ToastUtils.showLong("您拒绝了使用存储卡的权限，暂时无法从相册获取图片，如果想从相册获取图片上传请重新点击获取权限。");
                                })
                                .setPositiveButton(getString(R.string.permission_option_auth), (dialog, view, which) -> {
                                    requestStoragePermission();
                                    dialog.dismiss();
                                }).setCancelable(false).show(UserInfoActivity.this);
                        break;
                }
            }
        }).show();
    }

    /**
     * Shows the decoded file and starts its upload. A null path, which getPathFromUri returns when
     * it cannot resolve the URI, only shows a failure toast.
     */
    private void setAvatarFromPath(String imagePath) {
        if (imagePath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            mUserIv.setImageBitmap(bitmap);
            uploadAvatar(imagePath);
        } else {
            Toast.makeText(UserInfoActivity.this, "获取图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("CheckResult")
    void requestCameraPermission() {
        // requestEachCombined emits one merged result for both permissions. It is granted only if
        // both are granted, carries the rationale flag if a denied one may still be asked, and
        // otherwise counts as permanently denied. In the rationale branch the dialog's confirm
        // button calls this method again, so the prompt can repeat until the user grants or
        // refuses for good.
        permissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(permission -> {
            if (permission.granted) {
                openCamera();
            } else if (permission.shouldShowRequestPermissionRationale) {
                TipDialog.create(context)
                        .setMessage("从相机获取图片，需要授予相机权限和存储卡的权限，确认授予该权限吗？")
                        .setNegativeButton(getString(R.string.permission_option_close), (dialog, view, which) -> {
                            dialog.dismiss();
                            ToastUtils.showLong("您拒绝了使用相机和存储卡的权限，只能暂时使用默认用户头像，如果想拍照上传请重新点击获取权限。");
                        })
                        .setPositiveButton(getString(R.string.permission_option_auth), (dialog, view, which) -> {
                            requestCameraPermission();
                            dialog.dismiss();
                        }).setCancelable(false)
                        .show(this);
            } else {
                ToastUtils.showLong("您拒绝了使用相机和存储卡的权限，并且选中了不再询问，只能暂时使用默认用户头像，为了您能够正常访问相册，请到设置中心开启使用相机和写存储卡的权限");
            }
        });
    }

    @SuppressLint("CheckResult")
    void requestStoragePermission() {
        // Follows the same three-way handling as requestCameraPermission, but asks only for read
        // access and leads to the gallery picker.
        permissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                openImagePicker();
            } else if (permission.shouldShowRequestPermissionRationale) {
                TipDialog.create(context)
                        .setMessage("从相册获取图片，需要授予读取存储卡的权限，确认授予该权限吗？")
                        .setNegativeButton(getString(R.string.permission_option_close), (dialog, view, which) -> {
                            dialog.dismiss();
                            ToastUtils.showLong("您拒绝了使用存储卡的权限，暂时无法从相册获取图片，如果想从相册获取图片上传请重新点击获取权限。");
                        })
                        .setPositiveButton(getString(R.string.permission_option_auth), (dialog, view, which) -> {
                            requestStoragePermission();
                            dialog.dismiss();
                        }).setCancelable(false)
                        .show(this);
            } else {
                ToastUtils.showLong("您拒绝了访问相册的权限，并且选中了不再询问，只能暂时使用默认用户头像，为了您能够正常访问相册，请到设置中心开启读取存储卡的权限");
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back key event, down and up alike, so Back never closes this screen;
        // initListeners also hides the navigation back button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Hands the local file path to the presenter, which delivers the resulting URL to
     * showUploadedUrl. The path can be null when saveBitmap or getPathFromUri produced none.
     */
    void uploadAvatar(String uri) {
        getPresenter().uploadAvatar(uri, this);
    }

    @Override
    public int getContentViewRsId() {

        return R.layout.activity_user_info;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Hides the back button and shows the configured default avatar, so the user sees it
        // before picking a photo.
        createNavigationView().setTitle(this, getString(R.string.user_title)).setVisibility(R.id.navigation_back_btn, View.GONE);
        // Resetting to empty means a missing config leaves submitUserInfo with no default, so
        // submission is blocked until an avatar upload succeeds.
        defaultPortrait = "";
        if (AppConfigManager.getAppConfigInfo() != null) {
            defaultPortrait = AppConfigManager.getAppConfigInfo().getAPP_DEFAULT_PORTRAIT();
            if (!TextUtils.isEmpty(defaultPortrait)) {
                ImageLoader.load(mUserIv, defaultPortrait);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result comes either as a content URI or, when the camera app gave none, as a
        // bitmap in the "data" extra, which is first written to a file so the upload still gets a
        // path.
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            // 在data中加载bitmap 才能获取图片信息
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                            mUserIv.setImageBitmap(bitmap);
                            // The URI is resolved through the media DATA column, because the
                            // presenter takes a file path rather than a URI.
                            uploadAvatar(getPathFromUri(uri, null));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 处理小图
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            Bitmap bitmap = bundle.getParcelable("data");
                            if (bitmap != null) {
                                mUserIv.setImageBitmap(bitmap);
                                // The thumbnail has no backing file, so it is written out as a
                                // JPEG and the path of that file is uploaded.
                                uploadAvatar(saveBitmap(this, bitmap));
                            }

                        }
                    }
                }
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // 判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= 19) {
                        handleKitKatResult(data);
                    } else {
                        handleLegacyResult(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickDispatch(View view) {

    }

    /**
     * 执行必要的初始化逻辑
     */
    @Override
    public void init() {
        // requestCameraPermission and requestStoragePermission dereference this field, so init must run
        // before the action sheet can be used.
        permissions = new RxPermissions(this);
    }

    /**
     * Returns true only for non-empty text of 2 to 12 UTF-16 chars that fully matches the pattern.
     * Length is checked before the pattern is compiled, so a 13-char name returns false whatever
     * its characters.
     */
    public boolean matchesPattern(String text, String patternParam) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (text.length() >= 2 && text.length() <= 12) {
            return Pattern.compile(patternParam).matcher(text).matches();
        }
        return false;
    }


    /**
     * Turns a picked-image URI into a file path. A media document becomes a MediaStore query by
     * row id, a downloads document becomes a lookup by numeric id, any other content URI is
     * queried directly, and a file URI yields its own path. Any case that matches none of these
     * leaves the path null for setAvatarFromPath.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleKitKatResult(Intent data) {
        // 从相册返回的uri
        Uri imageUri = data.getData();
        String imagePath = null;
        // 判断Uri是不是DocumentsContract类型的，是则获取document Id 并解析
        if (DocumentsContract.isDocumentUri(this, imageUri)) {
            String docId = DocumentsContract.getDocumentId(imageUri);
            if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) { // 解析符合格式的Uri
                //  例如：content://com.android.providers.media.documents/document/image:3951
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getPathFromUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                // 例如：content://downloads/public_downloads/3951
                try {
                    // The downloads document id is parsed as a long; a non-numeric id is caught
                    // and leaves the path null.
                    imagePath = getPathFromUri(ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)), null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            imagePath = getPathFromUri(imageUri, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            imagePath = imageUri.getPath();
        }
        setAvatarFromPath(imagePath);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a file named by timestamp, creating the
     * parent directories if needed. Returns the absolute path, or null on an IOException.
     */
    public String saveBitmap(Context context, Bitmap bitmap) {
        File file;
        String dirStr;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                dirStr = SDCARD_PIC_DIR;
            } else {
                dirStr = context.getApplicationContext().getFilesDir().getAbsolutePath()
                        + PIC_DIR_NAME;
            }

            file = new File(dirStr + timestampName() + ".jpg");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    @Override
    public void showUploadedUrl(String portraitUrl) {
        if (!StringUtils.isEmpty(portraitUrl)) {
            this.portraitUrl = portraitUrl;
        }
    }

    /**
     * Before API 19 the picker returns a media URI whose DATA column holds the path directly.
     */
    private void handleLegacyResult(Intent data) {
        String imagePath = null;
        Uri imageUri = data.getData();
        imagePath = getPathFromUri(imageUri, null);
        setAvatarFromPath(imagePath);
    }

    /**
     * 从Uri获取路径
     */
    private String getPathFromUri(Uri externalContentUri, String selection) {
        // Queries with the given selection and returns the DATA column of the first row. It
        // returns null when the cursor is null or empty or lacks that column, and closes any
        // cursor that was opened.
        String imagePath = null;
        Cursor cursor = getContentResolver().query(externalContentUri, null, selection, null, null);
        if (cursor != null) {
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst() && dataIndex >= 0) {
                imagePath = cursor.getString(dataIndex);
            }
            cursor.close();
        }
        return imagePath;
    }

    @Override
    public void showProfile(UserInfoResp data) {
        // Once the profile is saved, the base-info flag is marked complete, then the main screen
        // opens and this one finishes.
        UserInfoManager.setUserBaseInfoStatus(true);
        IntentUtils2.startActivityAndFinish(this, new Intent(this, MainActivity.class), true);

    }
}
