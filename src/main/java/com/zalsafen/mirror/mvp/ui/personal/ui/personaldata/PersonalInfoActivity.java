/*
 * Screen that shows and edits the user's profile rows: avatar, nick name, gender, birthday and
 * province/city. initListeners asks the presenter to load settings and config. onMineLoaded fills
 * the rows and builds the birthday picker. onConfigLoaded supplies the area-list URL, which
 * loadAreaData fetches and parseAreaJson turns into index-aligned province and city lists for the
 * city picker. Each edit sends a small key/value map through submitSettings, and gallery or camera
 * avatars are resolved to a file path and passed to the presenter's applySetting.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.EnvironmentCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lib.baseui.dialog.TipDialog;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.date.DateUtils;
import com.lib.utils.toast.UiToast;
import com.lib.widget.actionsheet.JZYActionSheet;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.menmber.PublicEvbus;
import com.zalsafen.mirror.data.req.person.PersonInfoReq;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.data.resp.mine.MineResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.SettingsContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter.PersonInfoPresenter;
import com.zalsafen.mirror.utils.user.CtiyJsonCashUtiles;
import de.hdodenhof.circleimageview.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import base.http.api.ApiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@RequiresPresenter(PersonInfoPresenter.class)
public class PersonalInfoActivity extends BaseActivity<SettingsContract.SettingsPresenter>
		implements SettingsContract.SettingsView {

	/** 应用头像图片存储路径 **/
	private static final String APP_PIC_DIR = "/dskqxt/pic/";

	/**
	 * Maximum JPEG quality passed to Bitmap.compress in saveBitmap, so the saved avatar is
	 * compressed as little as JPEG allows.
	 */
	private static final int JPEG_QUALITY = 100;
	private static final int PICKER_TEXT_SIZE = 18;
	private static final int PICKER_TEXT_SIZE_SMALL = 17;

	@BindView(R.id.img_head)
	CircleImageView imgHead;
	@BindView(R.id.ll_head)
	LinearLayout llHead;
	@BindView(R.id.tv_nick)
	TextView tvNick;
	@BindView(R.id.ll_nick)
	LinearLayout llNick;
	@BindView(R.id.tv_sex)
	TextView tvSex;
	@BindView(R.id.ll_sex)
	LinearLayout llSex;
	@BindView(R.id.tv_bir)
	TextView tvBir;
	@BindView(R.id.ll_bir)
	LinearLayout llBir;
	@BindView(R.id.tv_city)
	TextView tvCity;
	@BindView(R.id.ll_city)
	LinearLayout llCity;

	PersonInfoReq personInfoReq;
	String avatarPath;

	private TimePickerView birthdayPicker;

	/**
	 * Birthday in seconds as sent by the server; 0 means no birthday is known and makes
	 * showBirthdayPicker fall back to its default date.
	 */
	int birthdayTimestamp;

	private Uri mCameraUri;
	private String mCameraImagePath;

	/**
	 * Last known nick name, set from the loaded profile and from each PublicEvbus event, and
	 * written back into tvNick by onError.
	 */
	String nickName;
	/**
	 * Area-list URL from the app config; onConfigLoaded sets it before calling loadAreaData, which
	 * fetches it.
	 */
	String areaListUrl;
	/** 启动图库的会话码 */
	private static final int REQUEST_GALLERY = 5;
	private RxPermissions rxPermissions;

	private JSONObject cityJson;

	/**
	 * provinceNames, provinceIds, cityNames and cityIds are index-aligned: provinceNames.get(i)
	 * and cityNames.get(i).get(j) name the entries whose ids are provinceIds.get(i) and
	 * cityIds.get(i).get(j). parseAreaJson only appends, so a second parse would duplicate
	 * entries.
	 */
	private ArrayList<String> provinceNames = new ArrayList<>();
	private ArrayList<String> provinceIds = new ArrayList<>();
	private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
	private ArrayList<ArrayList<String>> cityIds = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
	@SuppressLint("ObsoleteSdkInt")
	private boolean isLoaded = false;

	JSONArray cityArray;
	/**
	 * Birthday as a Date, set together with a nonzero birthdayTimestamp and used to preset the
	 * picker.
	 */
	Date birthdayDate;

	/**
	 * Builds a File named by the current time (pattern yyyyMMdd_HHmmss, no extension) inside the
	 * app's external Pictures directory, creating that directory if needed; only the directory is
	 * created, not the file. Returns null unless the storage holding that path reports
	 * MEDIA_MOUNTED.
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault() ).format(new Date() );
		File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if(!storageDir.exists()){
			storageDir.mkdir();
		}
		File image = new File(storageDir, timeStamp);

		String state = EnvironmentCompat.getStorageState(image);
		if (Environment.MEDIA_MOUNTED.equals(state)) {
		}else {
			return null;
		}
		return image;
	}

	/**
	 * 在媒体库中插入一条空的图片记录
	 *
	 * @return 图片的uri
	 */
	private Uri insertImageUri() {
		if (Environment.getExternalStorageState().equals(  //判断是否有SD卡，优先使用SD卡存储，当没有SD卡时使用手机存储
				Environment.MEDIA_MOUNTED)) {  //有SD卡，插入到外部存储
			return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

		} else {  //没有SD卡，插入到手机存储
			return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
		}

	}

	/**
	 * Current time in milliseconds as a decimal string, used as the saved avatar's file name in
	 * saveBitmap.
	 */
	private String timestampName() {
		return System.currentTimeMillis() + "";
	}

	/**
	 * Builds, but does not show, the year-month-day birthday picker, preset to birthdayDate when a
	 * birthday is known and to a fixed default otherwise. Confirming fires onTimeSelect, which
	 * shows the date and submits it as seconds under the "birthday" key.
	 */
	private void showBirthdayPicker() {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, so the month argument here and in start and end is one
		// less than the calendar month.
		if (birthdayTimestamp == 0) {
			calendar.set(1990, 5, 1);
		} else {
			calendar.setTime(birthdayDate);
		}
		Calendar start = Calendar.getInstance();
		start.set(1960, 1, 1);
		Calendar end = Calendar.getInstance();
		end.set(2021, 11, 31);
		birthdayPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String formatIfNeeded = DateUtils.formatDate(date,"yyyy-MM-dd");
				tvBir.setText(formatIfNeeded);

				// The text just set is read back and parsed, so the submitted value is local
				// midnight of the chosen day; for example birthdayToSeconds turns
				// 1,500,000,000,000 ms into 1,500,000,000 s, which still fits the int cast.
				String bir = tvBir.getText().toString();
				int birthdayS = (int) birthdayToSeconds(bir);
				HashMap<String, String> map = new HashMap<>();
				map.put("birthday", birthdayS+"");
				getPresenter().submitSettings(map);
			}
		}).setDate(calendar).setRangDate(start,end).setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener(){

			@Override
			public void customLayout(View view) {
				// The custom layout supplies its own buttons: finish calls returnData, which
				// delivers the selected date to onTimeSelect, before dismissing; cancel only
				// dismisses, so nothing is submitted.
				TextView tv_finish = (TextView)  view.findViewById(R.id.tv_finish);
				TextView iv_cancel = (TextView)  view.findViewById(R.id.iv_cancel);

				tv_finish.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						birthdayPicker.returnData();
						birthdayPicker.dismiss();
					}
				});

				iv_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						birthdayPicker.dismiss();
					}
				});
			}}).setType(new boolean[]{true, true, true, false, false, false})
				.setLabel("年", "月", "日", "时", "分", "秒")
				.setTextXOffset(0, 0, 0, 40, 0, -40)
				.isCenterLabel(false)
				.setDividerColor(getResources().getColor(R.color.color91949A))
				.setLineSpacingMultiplier(1.8F).build();

	}

	/**开始加载省市区数据*/
	private void loadAreaData() {
		// Fetches the area JSON on the io scheduler and parses it on the main thread, so the lists
		// read by showCityPicker change only on the UI thread; a failed fetch only prints the
		// stack trace and leaves the lists unchanged.
		CtiyJsonCashUtiles.getJson(areaListUrl)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(json -> parseAreaJson(json), e -> e.printStackTrace());
	}



	/**
	 * Opens the system content picker for images only when WRITE_EXTERNAL_STORAGE is already
	 * granted; otherwise it requests that permission with request code 101 and the picker is not
	 * started on this call. The picker's result arrives in onActivityResult under REQUEST_GALLERY.
	 */
	private void openGallery() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
		} else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_GALLERY);
		}
	}


	/**
	 * Shows a two-level province/city picker over the lists filled by parseAreaJson; until the
	 * area data has loaded, those lists are empty.
	 */
	private void showCityPicker() {
		com.bigkoo.pickerview.view.OptionsPickerView cityPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(PersonalInfoActivity.this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				// Guards against indexes outside the loaded lists; with no area data
				// provinceNames.size() is 0, so any selection returns here before cityNames is
				// touched.
				if (options1 >= provinceNames.size() || options2 >= cityNames.get(options1).size()) {
					return;
				}
				// For options1 = 2 and options2 = 0 this shows the third province's name, two
				// spaces and its first city, then submits provinceIds.get(2) and
				// cityIds.get(2).get(0).
				String txt = provinceNames.get(options1) + "  " + cityNames.get(options1).get(options2);
				tvCity.setText(txt);
				HashMap<String, String> map = new HashMap<>();
				map.put("province_id", provinceIds.get(options1));
				map.put("city_id", cityIds.get(options1).get(options2));
				getPresenter().submitSettings(map);
			}
		}).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setTextColorOut(getResources().getColor(R.color.color91949A))
				.setContentTextSize(18).setDividerColor(getResources().getColor(R.color.color91949A)).setLineSpacingMultiplier(1.8F)
				.setSubmitText("确认").setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setCancelText("取消").setTitleBgColor(Color.WHITE).build();
		cityPicker.setPicker(provinceNames, cityNames);
		cityPicker.show();
	}

	/**
	 * Dialog shown after a camera denial that can still be asked again; its authorize button calls
	 * openCamera, which requests the permission once more.
	 */
	private void showPermissionRationale() {
		TipDialog.create(PersonalInfoActivity.this)
				.setMessage(getString(R.string.permission_tip_content))
				.setNegativeButton(getString(R.string.permission_option_close), (dialog, v, keyCode) -> dialog.dismiss())
				.setPositiveButton(getString(R.string.permission_option_auth), (dialog, v, keyCode) -> {
					openCamera();
					dialog.dismiss();
				}).setCancelable(false)
				.show(PersonalInfoActivity.this);
	}



	/**
	 * Shows the image at path as the avatar and uploads it; a null path, which the path resolvers
	 * return when no file was found, only shows a failure toast.
	 */
	private void showHeadImage(String path) {
		if (path != null) {
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			imgHead.setImageBitmap(bitmap);
			uploadImage(path);
		} else {
			Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reads the first array element as the country and its "children" as provinces, each with
	 * "cn", "id" and a "children" array of cities carrying their own "cn" and "id". A province is
	 * appended only after all its cities parse, so on a JSONException the lists keep just the
	 * provinces completed before it and stay aligned.
	 */
	private void parseAreaJson(String json) {

		try {
			cityArray = new JSONArray(json);
			JSONObject country = cityArray.getJSONObject(0);
			JSONArray chinaProvince = country.getJSONArray("children");

			for (int i = 0; i < chinaProvince.length(); i++) {
				JSONObject province = chinaProvince.getJSONObject(i);
				String provinceName = province.getString("cn");
				String provinceId = province.getString("id");

				ArrayList<String> cityName = new ArrayList<>();
				ArrayList<String> cityId = new ArrayList<>();
				ArrayList<String> secDistrict = new ArrayList<>();

				JSONArray provinceCities = province.getJSONArray("children");
				for (int j = 0; j < provinceCities.length(); j++) {
					JSONObject city = provinceCities.getJSONObject(j);
					String cn = city.getString("cn");
					String id = city.getString("id");
					cityName.add(cn);
					cityId.add(id);
				}

				provinceNames.add(provinceName);
				provinceIds.add(provinceId);
				cityNames.add(cityName);
				cityIds.add(cityId);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		cityJson = null;

	}


	/**
	 * Requests CAMERA through RxPermissions and, if granted, starts the image-capture intent with
	 * request code 1 and no output Uri, so the picture comes back in the returned Intent. A denial
	 * that can still be asked again shows the rationale dialog; a permanent denial shows a toast
	 * and opens the system application settings.
	 */
	@SuppressLint("CheckResult")
	void openCamera() {
		rxPermissions.requestEachCombined(Manifest.permission.CAMERA)
				.subscribe(permission -> {
					if (permission.granted) {
						Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
						startActivityForResult(openCameraIntent, 1);
					} else if (permission.shouldShowRequestPermissionRationale) {
						// Only denied.还没有申请权限或者用户拒绝，并没有勾选不再弹出
						showPermissionRationale();
					} else {
						// Denied permission with ask never again
						// Need to go to the settings
						UiToast.showMessage("当前操作需要照相机，请到设置中心开启");
						Intent intent = new Intent(
								Settings.ACTION_APPLICATION_SETTINGS);
						startActivity(intent);
					}
				});
	}

	/**
	 * Writes nickName, which getEvbus updates before each nick submission, back into tvNick.
	 */
	@Override
	public void onError(ApiError error) {
		ToastUtils.showShort("保存成功");
		tvNick.setText(nickName);
	}

	/**
	 * Takes the edited nick name from the event's type field on the main thread, records it in
	 * nickName and submits it under "nick_name".
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEvbus(PublicEvbus event){
		HashMap<String, String> map = new HashMap<>();
		map.put("nick_name", event.type);
		nickName = event.type;
		getPresenter().submitSettings(map);
	}

	@Override
	public int getContentViewRsId() {
		return R.layout.activity_edmyinfo;
	}

	@Override
	public void initViews() {

	}

	/**
	 * Sets the title, asks the presenter to load settings and the app config, and creates the
	 * RxPermissions instance that openCamera relies on, so openCamera must not run before this.
	 */
	@Override
	public void initListeners() {
		createNavigationView(false).setTitle(this, R.string.plan_person);
		getPresenter().loadSettings();
		getPresenter().checkUpdate();
		rxPermissions = new RxPermissions(this);
	}

	@Override
	public void initData() {

	}

	/**
	 * Request code 1 is the camera capture from openCamera and REQUEST_GALLERY is the image picker
	 * from openGallery.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				// The camera branch runs whenever data is non-null, without checking resultCode. A
				// returned Uri is loaded and its DATA path uploaded; otherwise the "data" extra
				// bitmap is written to a file by saveBitmap and that path uploaded.
				if (data != null) {
					Uri uri = data.getData();
					// 如果返回数据
					if (uri != null) {
						try {
							Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
							imgHead.setImageBitmap(bitmap);
							String url = getDataColumn(uri, null);
							uploadImage(url);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// 部分手机会有默认的data，所以做了如下不为空的判断，以免为空时会崩溃
						Bundle bundle = data.getExtras();
						if (bundle != null) {
							Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
							if (bitmap != null) {
								imgHead.setImageBitmap(bitmap);
								String path = saveBitmap(this, bitmap);
								uploadImage(path);

							}
						}
					}

				}
				break;
			case REQUEST_GALLERY:
				if (resultCode == RESULT_OK) {
					// API 19 and up can return document Uris, which need getImagePathOnKitKat's
					// provider-specific resolution.
					if (Build.VERSION.SDK_INT >= 19) {
						// 4.4及以上系统使用这个方法处理图片
						getImagePathOnKitKat(data);
					} else {
						// 4.4以下系统使用这个方法处理图片
						getImagePathBeforeKitKat(data);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Handles taps on the five row layouts, which the view binding forwards here.
	 */
	@Override
	@OnClick({R.id.ll_head, R.id.ll_bir, R.id.ll_city, R.id.ll_nick, R.id.ll_sex})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_head:
				// Action sheet index 0 opens the gallery and index 1 the camera.
				JZYActionSheet.createBuilder(context,
						getSupportFragmentManager())
						.setOtherButtonTitles("从相册选择", "拍照").setCancelButtonTitle("取消").setCancelableOnTouchOutside(true).setListener(new JZYActionSheet.ActionSheetListener() {
					@Override
					public void onOtherButtonClick(JZYActionSheet actionSheet, int index) {
						switch (index) {
							case 0:
								openGallery();
								break;
							case 1:
								openCamera();
							default:
								break;
						}
					}


					@Override
					public void onDismiss(JZYActionSheet actionSheet, boolean isCancel) {

					}

				}).show();
				break;
			case R.id.ll_nick:
				// Passes the current nick name to NickActivity under the "name" extra.
				Intent nick = new Intent(this, NickActivity.class);
				nick.putExtra("name", tvNick.getText().toString());
				startActivity(nick);
				break;
			case R.id.ll_sex:
				JZYActionSheet.createBuilder(context,
						getSupportFragmentManager())
						.setOtherButtonTitles("男", "女").setCancelButtonTitle("取消").setCancelableOnTouchOutside(true).setListener(new JZYActionSheet.ActionSheetListener() {
					@Override
					public void onOtherButtonClick(JZYActionSheet actionSheet, int index) {
						switch (index) {
							case 0:
								// Gender codes match onMineLoaded: 1 is male and 2 is female. The
								// label changes right after submitting, before any server reply.
								HashMap<String, String> map = new HashMap<>();
								map.put("gender", "1");
								getPresenter().submitSettings(map);
								tvSex.setText("男");
								break;
							case 1:
								HashMap<String, String> map1 = new HashMap<>();
								map1.put("gender", "2");
								getPresenter().submitSettings(map1);
								tvSex.setText("女");
								break;
							default:
								break;
						}
					}


					@Override
					public void onDismiss(JZYActionSheet actionSheet, boolean isCancel) {

					}

				}).show();

				break;
			case R.id.ll_bir:
				// birthdayPicker is built in onMineLoaded, or here if that has not run.
				if (birthdayPicker == null) {
					showBirthdayPicker();
				}
				birthdayPicker.show();
				break;
			case R.id.ll_city:
				showCityPicker();
				break;
				default:
					break;
		}
	}

	@Override
	public void onClickDispatch(View v) {

	}

	@Override
	public void init() {
		personInfoReq = new PersonInfoReq();
	}

	/**
	 * Fills the rows from the loaded profile, then rebuilds the birthday picker so it opens on the
	 * loaded date.
	 */
	@Override
	public void onMineLoaded(MineResp mineResp) {
		tvNick.setText(mineResp.getNick_name());
		nickName = mineResp.getNick_name();
		if (mineResp.getGender() == 1) {
			tvSex.setText(R.string.vip_male);
		}
		else if (mineResp.getGender() == 2) {
			tvSex.setText(R.string.vip_female);
		}

		RequestOptions options = new RequestOptions()
				.circleCrop();
		Glide.with(context).load(mineResp.getAvatar()).apply(options).into(imgHead);
		try {
			if (mineResp.getBirthday() != 0) {
				birthdayTimestamp = mineResp.getBirthday();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// Long.valueOf makes the multiplication long arithmetic: a birthday of
				// 1,000,000,000 s becomes 1,000,000,000,000 ms, which an int multiplication would
				// overflow.
				long lcc = Long.valueOf(mineResp.getBirthday()) * 1000;
				String res = sdf.format(new Date(lcc));
				birthdayDate = new Date(lcc);
				LogUtils.d("========" + birthdayDate);
				tvBir.setText(res);
			}
			// Any exception here, such as a missing province or city object, is swallowed and
			// leaves the remaining rows as they were.
			if (mineResp.getProvince().getName() != null && mineResp.getCity().getName() != null) {
				tvCity.setText(mineResp.getProvince().getName() + " " + mineResp.getCity().getName());
			}
		} catch (Exception e) {
		}
		showBirthdayPicker();

	}


	@Override
	public void showToast(String str) {
		HashMap<String, String> map = new HashMap<>();
		map.put("avatar", str);
		getPresenter().submitSettings(map);
	}

	/**
	 * Stores the area-list URL from the config and starts loading area data with it; this is the
	 * one place loadAreaData is called.
	 */
	@Override
	public void onConfigLoaded(AppConfigResp appConfigResp) {
		areaListUrl = appConfigResp.getAREA_LIST();
		loadAreaData();
	}

	/**
	 * 生日到秒数转换,yyyy-MM-dd格式转秒，毫秒数要除1000
	 */
	public long birthdayToSeconds(String birthday){
		// Parses yyyy-MM-dd in the default time zone to epoch milliseconds; unparsable text leaves
		// syncTimeMills at 0, so the method returns 0.
		long syncTimeMills = 0l;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date time = null;
		try {
			time = format.parse(birthday);
			syncTimeMills = time.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return syncTimeMills / 1000;
	}

	/**
	 * Hands the local file path to the presenter's applySetting together with this activity.
	 */
	void uploadImage(String imagePath) {
		getPresenter().applySetting(imagePath, this);
	}

	//selected from picture
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void getImagePathOnKitKat(Intent data) {
		// Resolves a picked image Uri to a file path. Media-provider documents resolve by their
		// numeric id, download documents through the public downloads table, other content Uris by
		// querying them directly, and file Uris by their path.
		Uri uri = data.getData();
		String imagePath = null;
		if (DocumentsContract.isDocumentUri(this, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				// A media document id such as "image:42" splits to "42", giving the selection
				// "_id=42" against the external images table.
				String id = docId.split(":")[1];  //解析出数字格式的id
				String selection = MediaStore.Images.Media._ID + "=" + id;
				imagePath = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
			} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				// Only a numeric downloads document id is resolved here; any other id leaves
				// imagePath null.
				try {
					Uri con = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
					imagePath = getDataColumn(con, null);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			imagePath = getDataColumn(uri, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			imagePath = uri.getPath();
		}
		showHeadImage(imagePath);
	}

	/**
	 * Returns the MediaStore DATA column, the file path, from the first row of the query, or null
	 * when the query yields no cursor or no rows; the cursor is closed either way.
	 */
	private String getDataColumn(Uri uri, String selection) {
		String path = null;
		Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * Before API 19 the returned Uri is queried directly for its path.
	 */
	private void getImagePathBeforeKitKat(Intent data) {
		String imagePath = getDataColumn(data.getData(), null);
		showHeadImage(imagePath);
	}

	/**
	 * Writes the bitmap as "<current millis>.jpg" under the app's external files dir, or under the app files dir
	 * when external storage is not mounted. It returns the absolute path, or null on IOException.
	 */
	public String saveBitmap(Context context, Bitmap bitmap) {
		String path = "";
		// 判断手机是否有SD卡。
		boolean isHasSDCard = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
		if (isHasSDCard) {
			// Both bases get APP_PIC_DIR appended, so the file becomes
			// <base>/dskqxt/pic/<millis>.jpg.
			path = context.getExternalFilesDir(null).getAbsolutePath() + APP_PIC_DIR;
		} else {
			path = context.getApplicationContext().getFilesDir()
					.getAbsolutePath() + APP_PIC_DIR;
		}
		/******************** 将bitmap写入文件中 ***********************/

		try {
			String picPath = path + timestampName() + ".jpg";
			File file = new File(picPath);
			if (!file.exists()) {
				// Creates the missing parent directories first so the FileOutputStream can open
				// the file.
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
			fos.flush();
			fos.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
