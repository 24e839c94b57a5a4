/*
 * Shows and edits the signed-in user's profile. On create it binds the rows, posts a user_info
 * request and fills the nickname, area and avatar from the reply. Tapping the signature row opens
 * a text dialog and tapping the address row opens a picker; either one sets the shared contentType
 * and content fields and calls submitEdit, and the reply updates the matching row. Tapping the
 * avatar row starts image selection, then cropping, then a decode, save and upload pass through
 * the account manager. The network callbacks only post messages to handler, which runs on the main
 * looper and is the one place the views change.
 */
package cn.dradaria.bbs.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.accountsdk.api.AccountManager;
import cn.dradaria.accountsdk.callback.AccountCallback;
import cn.dradaria.accountsdk.callback.model.AccountResult;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.EditUserBean;
import cn.dradaria.bbs.bean.UserInfoBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.ui.view.dialog.AddressPickerDialog;
import cn.dradaria.bbs.ui.view.multi_image_selector.ClipImageActivity;
import cn.dradaria.bbs.ui.view.multi_image_selector.MultiImageSelectorActivity;
import cn.dradaria.bbs.utils.AppInitUtils;
import cn.dradaria.bbs.utils.BitmapUtils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class MeDataActivity extends BaseActivity2 {
    private RelativeLayout avatarLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout signatureLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout birthdayLayout;
    RoundImageView avatarImage;
    private TextView nicknameText;
    TextView signatureText;
    TextView addressText;
    private TextView birthdayText;
    private ImageView avatarArrow;
    private ImageView nicknameArrow;
    private ImageView signatureArrow;
    private ImageView sexArrow;
    private ImageView addressArrow;
    private ImageView birthdayArrow;
    private EditText inputEdit;
    private LinearLayout cancelLayout;
    private RelativeLayout confirmLayout;
    private Dialog editDialog;
    /**
     * Written by compressSelectedImages just before uploadAvatar reads it, so the two calls must
     * stay in that order.
     */
    private File outputFile;
    private List<String> uploadedPaths = new ArrayList<String>();
    private List<String> selectedPaths = new ArrayList<String>();
    Bitmap bitmap;
    /**
     * Created in initViews; uploadAvatar passes it to the account manager, and it turns the upload
     * result into handler message 3 or 4.
     */
    private AccountCallback<AccountResult> uploadCallback;
    private AccountManager accountManager;
    /**
     * Set on an OkHttp callback thread by UserInfoCallback and read on the main thread when
     * message 1 arrives.
     */
    UserInfoBean userInfo;
    UserInfoBean.InfoBean infoBean;
    EditUserBean editUser;
    /**
     * contentType and content describe the pending edit: "1" is signature text, and any other
     * value is shown as the address. They are read again when message 2 arrives, so they must not
     * change before the edit reply is handled.
     */
    String contentType;
    String content;
    private String token;
    /**
     * Bound to the main looper, so callbacks from network threads can send it messages while the
     * views are only touched on the UI thread.
     */
    Handler handler = new MeDataHandler(this);

    public static String getRealPathFromUri(Context context, Uri uri) {
        String result = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null) {
                result = uri.getPath();
            }
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                result = uri.getPath();
            }
            else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(uri, new String[] {
                    MediaStore.Images.ImageColumns.DATA
                }, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            result = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whether or not a row was read.
                    cursor.close();
                }
            }
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_data;
    }

    /**
     * Also re-run after a successful avatar upload (handler message 3), so the new avatar is
     * fetched from the server.
     */
    final void loadData() {
        fetchUserInfo();
    }

    /**
     * Must run before loadData, because the reply handling fills the views looked up here. Only
     * the avatar, signature and address rows get click listeners; the nickname, sex and birthday
     * rows get no click handling here.
     */
    private void initViews() {
        setTitleText("个人资料");
        accountManager = MainApplication.getAccountManager();
        avatarLayout = (RelativeLayout) findViewById(R.id.rl_avatar);
        avatarImage = (RoundImageView) findViewById(R.id.iv_avatar);
        avatarArrow = (ImageView) findViewById(R.id.iv_avatar_arrow);
        nicknameLayout = (RelativeLayout) findViewById(R.id.rl_nickname);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        nicknameArrow = (ImageView) findViewById(R.id.iv_nickname_arrow);
        signatureLayout = (RelativeLayout) findViewById(R.id.rl_signature);
        signatureText = (TextView) findViewById(R.id.tv_signature);
        signatureArrow = (ImageView) findViewById(R.id.iv_signature_arrow);
        sexLayout = (RelativeLayout) findViewById(R.id.rl_sex);
        sexArrow = (ImageView) findViewById(R.id.iv_sex_arrow);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
        addressText = (TextView) findViewById(R.id.tv_address);
        addressArrow = (ImageView) findViewById(R.id.iv_address_arrow);
        birthdayLayout = (RelativeLayout) findViewById(R.id.rl_birthday);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        birthdayArrow = (ImageView) findViewById(R.id.iv_birthday_arrow);
        avatarLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        // accountManager and uploadCallback must both be set before any upload can start.
        uploadCallback = new AvatarUploadCallback(this);
    }

    /**
     * Builds a fresh dialog on every tap and stores its input and buttons in fields, so the
     * ll_cancel and rl_ok cases in onClick act on the most recently opened dialog. Both buttons
     * route back to onClick, because this activity is their listener.
     */
    private void showEditDialog() {
        editDialog = new Dialog(this, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View contentView = inflater.inflate(R.layout.dialog_edit, null);
        // requestWindowFeature has to be called before setContentView, so this order is required.
        editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editDialog.setContentView(contentView);
        editDialog.setCanceledOnTouchOutside(true);
        inputEdit = (EditText) contentView.findViewById(R.id.tv_sign);
        cancelLayout = (LinearLayout) contentView.findViewById(R.id.ll_cancel);
        confirmLayout = (RelativeLayout) contentView.findViewById(R.id.rl_ok);
        cancelLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        Window dialogWindow = editDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        editDialog.show();
    }

    /**
     * Opens the address picker preset to a default province, city and district. The chosen values
     * reach submitEdit through AddressSelectListener.
     */
    private void showAddressPicker() {
        AddressPickerDialog addressPickerDialog = new AddressPickerDialog(this);
        addressPickerDialog.setAddress("广东省", "深圳市", "南山区");
        addressPickerDialog.show();
        addressPickerDialog.setOnAddressSelectedListener(new AddressSelectListener(this));
    }

    /**
     * For each selected path it decodes a bitmap, saves it under the file name with the directory
     * and extension cut off, and uploads that file at once. For example, "/sdcard/DCIM/photo.jpg"
     * is saved as "photo". As called from onActivityResult, the list holds one path, so one upload
     * is made.
     */
    private void compressSelectedImages() throws IOException {
        uploadedPaths = new ArrayList<String>();
        for (int i = 0; i < selectedPaths.size(); i++) {
            String originalPath = selectedPaths.get(i);
            bitmap = BitmapUtils.getBitmap(originalPath);
            String imageName = originalPath.substring(
                    originalPath.lastIndexOf("/") + 1,
                    originalPath.lastIndexOf("."));
            outputFile = AppInitUtils.saveBitmap(bitmap, "" + imageName);
            // uploadAvatar reads outputFile, so it has to follow saveBitmap within the same pass.
            uploadAvatar();
        }
    }
    
    /**
     * Sends outputFile with the current token; the result arrives in AvatarUploadCallback.
     */
    private void uploadAvatar() {
        token = getToken();
        accountManager.uploadAvatar(token, outputFile, uploadCallback);
    }
    
    /**
     * Posts an edit_user form with the pending contentType and content plus uid and token.
     * EditUserCallback turns the reply into message 2 or 4.
     */
    final void submitEdit() {
        FormBody requestParams = new FormBody.Builder()
        .add("mod", "edit_user")
        .add("content_type", contentType)
        .add("content", content)
        .add("uid", getUid())
        .add("token", getToken())
        .build();
        executeRequest(requestParams).enqueue(new EditUserCallback(this));
    }
    
    /**
     * Requests the profile with mod user_info, uid and token. enqueue runs the call off the main
     * thread, and UserInfoCallback parses the reply.
     */
    private void fetchUserInfo() {
        FormBody requestParams = new FormBody.Builder()
        .add("mod", "user_info")
        .add("uid", getUid())
        .add("token", getToken())
        .build();
        Request request = new Request.Builder()
                .url("https://forum.example/webapp.php")
                .post(requestParams)
                .build();
        MainApplication.getHttpClient().newCall(request).enqueue(new UserInfoCallback(this));
    }

    /**
     * Handles both the activity's rows and the edit dialog's buttons, since showEditDialog
     * registers this activity as the buttons' listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.title_back_button:
            exitActivity();
            break;
        case R.id.rl_avatar:
            // Opens the image selector with the camera allowed and at most one pick; its result
            // returns under request code 21.
            Intent intent = new Intent(MeDataActivity.this,
                    MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("max_select_count", 1);
            intent.putExtra("select_count_mode", 1);
            startActivityForResult(intent, 21);
            break;
        case R.id.rl_signature:
            showEditDialog();
            break;
        case R.id.rl_address:
            showAddressPicker();
            break;
        case R.id.ll_cancel:
            // editDialog is set only once the signature dialog has been opened, and this case is
            // reached only from that dialog's buttons.
            if (editDialog.isShowing()) {
                editDialog.dismiss();
            }
            break;
        case R.id.rl_ok:
            // "1" marks the text as a signature, which handler message 2 uses to choose the row to
            // update.
            contentType = "1";
            content = inputEdit.getText().toString();
            if (editDialog.isShowing()) {
                editDialog.dismiss();
            }
            submitEdit();
            break;
        default:
            break;
        }
    }

    /**
     * Passes the picked image to ClipImageActivity for cropping; the cropped image comes back
     * under request code 102. A null Uri starts nothing.
     */
    public void cropImage(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent();
            intent.setClass(this, ClipImageActivity.class);
            intent.putExtra("type", 1);
            intent.setData(uri);
            startActivityForResult(intent, 102);
        }
    }
	
    /**
     * Runs the later steps of the avatar flow. Code 21 takes the first selected path and starts
     * cropping. Code 102 resolves the cropped Uri to a file path, replaces selectedPaths with it,
     * and compresses and uploads it. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 21:
                List<String> pathList = data.getStringArrayListExtra("select_result");
                cropImage(Uri.parse(pathList.get(0)));
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        selectedPaths.clear();
                        selectedPaths.add(getRealPathFromUri(
                                getApplicationContext(), uri));
                        try {
                            compressSelectedImages();
                        } catch (IOException e) {
                            // An IOException ends the pass and is only printed; no message reaches
                            // the user.
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * initViews runs before loadData, so the fields and views exist by the time a reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadData();
    }

    /** 1: show the fetched profile; 2: the edit was saved; 3: the avatar was uploaded; 4: a message. */
    static class MeDataHandler extends Handler {
        private final MeDataActivity activity;

        MeDataHandler(MeDataActivity activity) {
            // Posting to the main looper keeps view updates on the UI thread, whichever thread
            // sends the message.
            super(android.os.Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            MeDataActivity a = activity;
            switch (msg.what) {
            case 1:
                // Copies the nested profile from the latest parsed reply; a reply without it
                // leaves the views unchanged.
                a.infoBean = a.userInfo.userInfo;
                if (a.infoBean == null) break;
                a.nicknameText.setText(a.infoBean.nickname);
                a.addressText.setText(a.infoBean.area);
                // The avatar loads only when a non-empty middle-size URL is present, with a
                // placeholder shown while Picasso fetches it.
                if (a.infoBean.avatar != null && a.infoBean.avatar.middle != null && !a.infoBean.avatar.middle.isEmpty()) {
                    Picasso.get().load(a.infoBean.avatar.middle).placeholder(R.mipmap.base_ls_m).into(a.avatarImage);
                }
                break;
            case 2:
                // Any contentType other than "1" is treated as an address edit.
                if ("1".equals(a.contentType)) {
                    a.signatureText.setText(a.content);
                } else {
                    a.addressText.setText(a.content);
                }
                a.showToast("修改成功");
                break;
            case 3:
                a.showToast("头像上传成功");
                // Reloads the profile so the avatar view shows the newly uploaded image.
                a.loadData();
                break;
            case 4:
                // msg.obj carries the text to show, either a server error message or the generic
                // network notice.
                a.showToast((String) msg.obj);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Routes the account manager's upload result to the handler: code 0 becomes message 3, and any
     * other code becomes message 4 with the result's message.
     */
    static class AvatarUploadCallback implements AccountCallback<AccountResult> {
        private final MeDataActivity activity;

        AvatarUploadCallback(MeDataActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(AccountResult result) {
            if (result.getCode() == 0) {
                activity.handler.sendEmptyMessage(3);
            } else {
                activity.handler.obtainMessage(4, result.getMessage()).sendToTarget();
            }
        }
    }

    /** The picked address is saved as content type "2", "province city district". */
    static class AddressSelectListener implements AddressPickerDialog.OnAddressSelectedListener {
        private final MeDataActivity activity;

        AddressSelectListener(MeDataActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAddressSelected(String province, String city, String district) {
            // Submits as soon as a selection is made, with no further confirmation step.
            activity.contentType = "2";
            activity.content = province + " " + city + " " + district;
            activity.submitEdit();
        }
    }

    /**
     * Handles the edit_user reply on OkHttp's callback thread. errCode 0 posts message 2, and any
     * other code posts message 4 with errMsg. A transport failure, or a body Gson cannot turn into
     * an object, posts the generic network-error notice.
     */
    static class EditUserCallback implements Callback {
        private final MeDataActivity activity;

        EditUserCallback(MeDataActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            activity.handler.obtainMessage(4, "网络异常，请稍后重试").sendToTarget();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                activity.editUser = new Gson().fromJson(response.body().string(), EditUserBean.class);
                if (activity.editUser.errCode == 0) {
                    activity.handler.sendEmptyMessage(2);
                } else {
                    activity.handler.obtainMessage(4, activity.editUser.errMsg).sendToTarget();
                }
            } catch (RuntimeException e) {
                activity.handler.obtainMessage(4, "网络异常，请稍后重试").sendToTarget();
            }
        }
    }

    /**
     * Follows the same pattern for the profile reply: errCode 0 posts message 1 so the handler
     * reads userInfo; otherwise errMsg or the generic notice is shown.
     */
    static class UserInfoCallback implements Callback {
        private final MeDataActivity activity;

        UserInfoCallback(MeDataActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            activity.handler.obtainMessage(4, "网络异常，请稍后重试").sendToTarget();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                activity.userInfo = new Gson().fromJson(response.body().string(), UserInfoBean.class);
                if (activity.userInfo.errCode == 0) {
                    activity.handler.sendEmptyMessage(1);
                } else {
                    activity.handler.obtainMessage(4, activity.userInfo.errMsg).sendToTarget();
                }
            } catch (RuntimeException e) {
                activity.handler.obtainMessage(4, "网络异常，请稍后重试").sendToTarget();
            }
        }
    }
}
