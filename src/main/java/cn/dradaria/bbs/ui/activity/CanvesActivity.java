/*
 * A drawing screen where the user draws on CanvesImageView, picks one of eight pen colours from a
 * popup, clears the canvas or picks a gallery image as background. The drawing goes back to the
 * caller as a Base64 string. The commit button posts message 2 to the canvas view's handler; the
 * static saveHandler, built in onCreate, handles message 3 by halving the canvas bitmap, encoding
 * it and finishing with RESULT_OK. Choosing an image passes a storage-permission check, then
 * onActivityResult resolves the file path, loads the bitmap, scales it to a 1080-pixel width rule
 * and sets it as background. uiHandler swaps the colour-button icon and applies the bar colours.
 */
package cn.dradaria.bbs.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.view.CanvesImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class CanvesActivity extends Activity implements OnClickListener{
	private CanvesImageView canvesView = null;

	private ImageView clearButton;
	private ImageView bgButton;
	private ImageView commitButton;
	private ImageView colorButton;
	private ImageView backButton;
	/**
	 * Being public and static, it is reachable without a reference to this activity. Each onCreate
	 * replaces it, so a message posted to it is handled by the most recently created instance.
	 */
	public static Handler saveHandler;
	private PopupWindow colorPopup;
	private Toolbar toolbar;
	/**
	 * Set only just before the drawing is returned as the "canvasImage" extra.
	 */
	private String imageBase64;
	private RelativeLayout titleLayout;
	private LinearLayout abLayout;
	private ArrayList<String> imagePaths = new ArrayList<String>();

	/**
	 * Message codes 1 to 8 match the values passed to canvesView.setColor in showColorPopup and
	 * pick the matching pen icon; 101 is sent once from onCreate to style the bars.
	 */
	Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				colorButton.setImageDrawable(getResources().getDrawable(
						R.mipmap.canvas_pen_red));
				break;
			case 2:
				colorButton.setImageDrawable(getResources().getDrawable(
						R.mipmap.canvas_pen_blue));
				break;
			case 3:
				colorButton.setImageDrawable(getResources().getDrawable(
						R.mipmap.canvas_pen_pink));
				break;
			case 4:
				colorButton.setImageDrawable(getResources().getDrawable(
						R.mipmap.canvas_pen_purple));
				break;
			case 5:
				colorButton.setImageDrawable(getResources().getDrawable(
						R.mipmap.canvas_pen_green));
				break;
			case 6:
				colorButton.setImageDrawable(getResources().getDrawable(
						R.mipmap.canvas_pen_orange));
				break;
			case 7:
				colorButton.setImageDrawable(getResources().getDrawable(
						R.mipmap.canvas_pen_black));
				break;
			case 8:
				colorButton.setImageDrawable(getResources().getDrawable(
						R.mipmap.canvas_pen_gray));
				break;
			case 101:
				// When AppUtil.getIsnotifynew is true, the status bar, navigation bar, title
				// layout and bottom layout get night colours and light status-bar mode is turned
				// off; otherwise only the status bar gets the normal bar colour.
				if (AppUtil.getIsnotifynew(getApplicationContext())) {
					StatusBarUtil.setColor(CanvesActivity.this, getResources()
							.getColor(R.color.night_title_color),0);
					setNavigationBarColor5(0xFF3C3C3F);
					StatusBarUtil2.setStatusBarLightMode(CanvesActivity.this, false);
					NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
					NightModeUtils.setBackGroundColor(getApplicationContext(), abLayout, 2);
				} else {
					StatusBarUtil.setColor(CanvesActivity.this, getResources()
							.getColor(R.color.base_bar),0);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_canvas);
		canvesView = (CanvesImageView) findViewById(R.id.handwriteview);
		clearButton = (ImageView) findViewById(R.id.canvas_iv_clear);
		bgButton = (ImageView) findViewById(R.id.canvas_iv_bg);
		commitButton = (ImageView) findViewById(R.id.canves_iv_commit);
		colorButton = (ImageView) findViewById(R.id.canvas_iv_color);
		backButton = (ImageView) findViewById(R.id.canvas_iv_back);
		titleLayout = (RelativeLayout) findViewById(R.id.canves_rl_title);
		abLayout = (LinearLayout) findViewById(R.id.canvas_ll_ab);

		clearButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		bgButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Posted rather than handled inline, so the styling runs on the main looper after onCreate
		// returns.
		uiHandler.sendEmptyMessage(101);
		initSaveHandler();
	}

	@RequiresApi(api = Build.VERSION_CODES.N)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.canvas_iv_back:
			finish();
			break;
		// The canvas view's handler receives what 2. The result is sent only when message 3
		// reaches saveHandler, so saveHandler must already exist, which initSaveHandler in
		// onCreate ensures.
		case R.id.canves_iv_commit:
			Message msg = new Message();
			msg = Message.obtain(canvesView.handler, 2);
			canvesView.handler.sendMessage(msg);
			break;
		case R.id.canvas_iv_clear:
			canvesView.clear();
			break;
		// A fresh popup is built on each tap and shown at the bottom right, offset 190 pixels from
		// the bottom edge.
		case R.id.canvas_iv_color:
			showColorPopup();
			colorPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, 190);
			break;
		case R.id.canvas_iv_bg:
			// Below API 23 the picker opens directly without a runtime permission check. On API 24
			// and up it is refused with a toast while in multi-window mode.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
					ToastUtil.showToast(getApplicationContext(), "分屏模式下，不支持选择图片", 1000);
				} else {
					pickImage();
				}
			} else {
				startActivityForResult(
						new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
						0);
			}
			break;
		default:
			break;
		}
	}

	public void initSaveHandler() {
		saveHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Any failure in scaling or encoding is caught and printed, and the activity stays
				// open with no result set.
				case 3:
					try {
						imageBase64 = AppUtil.bitmapToBase64(scaleHalf(canvesView.getBitmap()));
						Intent intent = new Intent();
						intent.putExtra("canvasImage", imageBase64);
						setResult(RESULT_OK, intent);
						finish();
					} catch (Exception e) {
						System.out.println("异常22；；");
					}
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * Returns a new filtered bitmap at half size in each dimension, so a 1080×1920 canvas becomes
	 * 540×960.
	 */
	private Bitmap scaleHalf(Bitmap bitmap) {
		Matrix matrix=new Matrix();
		matrix.setScale(0.5f, 0.5f);
		// 得到新的图片
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);
		return bitmap;
	}

	/**
	 * Opens the gallery when write permission is already granted. Otherwise it requests read and
	 * write together under request code 88, and onRequestPermissionsResult continues from there.
	 */
	public void pickImage() {
		if (ContextCompat.checkSelfPermission(CanvesActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			startActivityForResult(
					new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					0);
		} else {
			ActivityCompat.requestPermissions(CanvesActivity.this,
					new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 88);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		boolean flag=false;
		switch (requestCode) {
			case 88:
				try {
					// Only the first result decides, which is READ_EXTERNAL_STORAGE in the order
					// pickImage requests. An empty result array throws inside the try and is
					// silently ignored.
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						flag=true;
					} else {
						flag=false;
					}
					if (flag) {
						startActivityForResult(
								new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
								0);
					} else {
						ToastUtil.showToast(getApplicationContext(), "请在设置中手动开启应用外置内存读取权限", 1000);
					}
				} catch (Exception e) {

				}
				break;
			default:
				break;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ContentResolver resolver = getContentResolver();
		// A cancelled pick leaves the background unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				try {
					System.out.println("k13366:" + data.getData());
					// The picked content URI is turned into a file path, and the bitmap is then
					// reloaded through a file URI built from that path.
					String path = getRealPathFromUri(this, data.getData());
					loadScaledBitmap(path);
					Uri originalUri = Uri.fromFile(new File(path));
					Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					// Landscape images always end up 1080 wide. Wider ones shrink the height by
					// the same fraction, rounded to two decimals; narrower ones are stretched in
					// width only. Example: 1500×1000 gives (1500−1080)/1500 = 0.28, so the height
					// is 1000 × 0.72 = 720 and the background is 1080×720.
					if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
						if (originalBitmap.getWidth() > 1080) {
							DecimalFormat decimalFormat = new DecimalFormat("0.00");
							double wLength = Double.parseDouble(decimalFormat.format
								((float)(originalBitmap.getWidth() - 1080) / originalBitmap.getWidth()));
							System.out.println("wLenth:" + wLength);
							canvesView.setBg(scaleBitmap(				
									originalBitmap, 1080, (int) (originalBitmap.getHeight() * ((100 - (wLength * 100)) / 100))));
						} else {
							canvesView.setBg(scaleBitmap(				
									originalBitmap, 1080, originalBitmap.getHeight()));
						}
					} else {
						// Portrait or square images up to 1542 tall keep their size. Taller ones
						// follow the landscape width rules, so 1200×2000 gives 0.10 and becomes
						// 1080×1800.
						if (originalBitmap.getHeight() > 1542) {
							if (originalBitmap.getWidth() > 1080) {
								DecimalFormat decimalFormat = new DecimalFormat("0.00");
								double wLength = Double.parseDouble(decimalFormat.format
									((float)(originalBitmap.getWidth() - 1080) / originalBitmap.getWidth()));
								System.out.println("wLenth:" + wLength);
								canvesView.setBg(scaleBitmap(				
										originalBitmap, 1080, (int) (originalBitmap.getHeight() * ((100 - (wLength * 100)) / 100))));
							} else {
								canvesView.setBg(scaleBitmap(				
										originalBitmap, 1080, originalBitmap.getHeight()));
							}
						} else {
							canvesView.setBg(scaleBitmap(				
									originalBitmap, originalBitmap.getWidth(), originalBitmap.getHeight()));
						}
					}
					// Called after the new background is set, the same call the clear button
					// makes.
					canvesView.clear();

				} catch (Exception e) {
					// Any failure, including a null data intent or an undecodable file, is
					// printed, and processing stops at that point.
					System.out.println("1:" + e.toString());
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * Scales each axis on its own, so the aspect ratio changes unless both ratios match. For
	 * 800×600 to 1080×600 the x factor is 1.35 and the y factor is 1.0. Passing the original size
	 * yields a bitmap of the same size.
	 */
	public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		int width = origin.getWidth();
		int height = origin.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(origin, 0, 0, width, height, matrix,true);
	}

	/**
	 * Queries the MediaStore DATA column for the URI synchronously on the calling thread through
	 * loadInBackground. If the cursor is null, the column is missing or the read throws, it
	 * returns the URI's own path instead; the cursor is closed whenever one was returned.
	 */
	public static String getRealPathFromUri(Activity context, Uri contentUri) {
		System.out.println(contentUri);
		Cursor cursor = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		cursor = new CursorLoader(context, contentUri, proj, null, null, null)
				.loadInBackground();

		try {
			int column_index = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} catch (Exception e) {
			e.printStackTrace();
			return contentUri.getPath();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Decodes twice. The first pass with inJustDecodeBounds only fills outWidth and outHeight; the
	 * second decodes the whole file at sample size 1. An unreadable path makes decodeFile return
	 * null, and the getWidth call then throws.
	 */
	public static final Bitmap loadScaledBitmap(String filePath) {
		System.out.println("path:" + filePath);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
		opts.inJustDecodeBounds = false;
		int be = 1;
		System.out.println("k:" + opts.outWidth + "  h：" + opts.outHeight);
		if (opts.outHeight > opts.outWidth) {
			be = (int) (opts.outHeight / (float) 1280);

			if (be <= 0)
				be = 1;
		} else {
			System.out.println("with:" + opts.outWidth);
			be = (int) (opts.outWidth / (float) 768);
			if (be <= 0)
				be = 1;
		}
		System.out.println("be:" + be);
		opts.inSampleSize = 1;
		bitmap = BitmapFactory.decodeFile(filePath, opts);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		System.out.println("k1:" + bitmap.getWidth() + "  h1：" + bitmap.getHeight());
		return bitmap;
	}

	@SuppressLint("WrongConstant")
	private void showColorPopup() {
		View view = getLayoutInflater().inflate(R.layout.popuowindow_item_color, null, true);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup
		// focusable.
		colorPopup = new PopupWindow(view, -1, -2, true);
		colorPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		colorPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
		// A touch on the popup's root view dismisses it and restores full window alpha; returning
		// false leaves the touch unconsumed.
		view.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (colorPopup != null && colorPopup.isShowing()) {
							colorPopup.dismiss();
							colorPopup = null;
							WindowManager.LayoutParams lp = getWindow().getAttributes();
							lp.alpha = 1.0f;
							getWindow().setAttributes(lp);
						}
						return false;
					}
				}

		);
		ImageView red = (ImageView) view.findViewById(R.id.pop_iv_red);
		ImageView blue = (ImageView) view.findViewById(R.id.pop_iv_blue);
		ImageView pink = (ImageView) view.findViewById(R.id.pop_iv_pink);
		ImageView purple = (ImageView) view.findViewById(R.id.pop_iv_purple);
		ImageView green = (ImageView) view.findViewById(R.id.pop_iv_green);
		ImageView orange = (ImageView) view.findViewById(R.id.pop_iv_orange);
		ImageView black = (ImageView) view.findViewById(R.id.pop_iv_black);
		ImageView gray = (ImageView) view.findViewById(R.id.pop_iv_gray);
		// Each swatch sets pen colour code 1 to 8, closes the popup and posts the same code to
		// uiHandler so the colour button shows the matching pen.
		red.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				canvesView.setColor(1);
				colorPopup.dismiss();
				colorPopup = null;
				uiHandler.sendEmptyMessage(1);
			}
		});
		blue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				canvesView.setColor(2);
				colorPopup.dismiss();
				colorPopup = null;
				uiHandler.sendEmptyMessage(2);
			}
		});
		pink.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				canvesView.setColor(3);
				colorPopup.dismiss();
				colorPopup = null;
				uiHandler.sendEmptyMessage(3);
			}
		});
		purple.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				canvesView.setColor(4);
				colorPopup.dismiss();
				colorPopup = null;
				uiHandler.sendEmptyMessage(4);
			}
		});
		green.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				canvesView.setColor(5);
				colorPopup.dismiss();
				colorPopup = null;
				uiHandler.sendEmptyMessage(5);
			}
		});
		orange.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				canvesView.setColor(6);
				colorPopup.dismiss();
				colorPopup = null;
				uiHandler.sendEmptyMessage(6);
			}
		});
		black.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				canvesView.setColor(7);
				colorPopup.dismiss();
				colorPopup = null;
				uiHandler.sendEmptyMessage(7);
			}
		});
		gray.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				canvesView.setColor(8);
				colorPopup.dismiss();
				colorPopup = null;
				uiHandler.sendEmptyMessage(8);
			}
		});
	}

	/**
	 * On API 29 it sets the navigation bar colour directly. Elsewhere it looks up a
	 * vendor-specific window method by reflection; if that method is absent, the exception is
	 * caught and printed.
	 */
	public void setNavigationBarColor5(int colorr) {
		try {
			if (android.os.Build.VERSION.SDK_INT == 29) {
				getWindow().setNavigationBarColor(0xFF2C2C2F);
			} else {
				java.lang.reflect.Method ms = getWindow().getClass().getMethod("setNavigationBarColorOfNubia", int.class);
				ms.invoke(getWindow(), 0xFF2C2C2F);
			}
		} catch (Exception e1) {
			System.out.println("bar：：：:" + e1.toString());
		}
	}

}
