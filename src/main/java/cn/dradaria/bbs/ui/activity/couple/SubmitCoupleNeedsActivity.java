/*
 * Collects a requirement-feedback form and posts it to the forum server. On create, it binds the
 * form views, fetches the phone models with their ROM lists, and applies night colors. Picked
 * images are re-encoded one at a time and uploaded as Base64, and the returned host URLs are
 * gathered for the final post. OkHttp callbacks never touch views: they store their results in
 * fields and post numbered messages to handler13, which does all UI work on the main thread.
 * Upload replies and the loop that sends them share the uploadStatus, imageUrls and attachmentIds
 * lists under the activity's own lock.
 */
package cn.dradaria.bbs.ui.activity.couple;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.ImageGridAdapter2;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.BaseBean;
import cn.dradaria.bbs.bean.CoupleBackSelectBean;
import cn.dradaria.bbs.bean.UpLoadBean;
import cn.dradaria.bbs.ui.view.multi_image_selector.MultiImageSelectorActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.BitMapInfo;
import cn.dradaria.bbs.utils.FileUtils;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SubmitCoupleNeedsActivity extends BaseActivity2 {
    /**
     * Parsed reply of the model request; loadProductModels keeps it only to read errCode and
     * phone_list.
     */
    private CoupleBackSelectBean backSelectBean;
    /**
     * Phone models from the server, set on an OkHttp thread just before message 1 is posted.
     * Messages 1 and 2 read it on the main thread to fill the name and ID lists.
     */
    private ArrayList<CoupleBackSelectBean.PhoneList> phoneList;

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, returned to the base class.
        return R.layout.activity_submit_couple_need;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before message 101 runs, because it recolors them. Message 1 also
        // needs them bound before the model reply lands.
        initToolbar();
        loginWithAccount();
        // Message 101 applies the night-mode colors once the views exist.
        handler13.sendEmptyMessage(101);
    }

    /**
     * Category selection passed in by the caller. typeName must be non-empty for the form to
     * submit, and typeId is sent as fid.
     */
    private String modeId;
    private String modeName;
    private String typeId;
    private String typeName;


    /**
     * title
     */
    private RelativeLayout titleBar;
    /**
     * view
     */
    private LinearLayout contentLayout;
    /**
     * next title
     */
    private TextView nextTitleView;
    /**
     * phone type
     */
    private TextView phoneTypeView;
    /**
     * rom
     */
    private TextView romView;
    /**
     * prob
     */
    private TextView probView;
    /**
     * grade
     */
    private TextView gradeView;
    /**
     * title
     */
    private EditText titleEdit;
    /**
     * describe
     */
    private EditText describeEdit;
    /**
     * step
     */
    private EditText stepEdit;
    /**
     * explain
     */
    private EditText explainEdit;
    /**
     * tel
     */
    private EditText telEdit;
    /**
     * qq
     */
    private EditText qqEdit;
    /**
     * submitView
     */
    private TextView submitView;


    /**
     * add pic
     */
    private LinearLayout addLayout;
    /**
     * grid view
     */
    private GridView imageGrid;

    /**
     * title
     */
    private TextView titleLabel;
    /**
     * describe
     */
    private TextView describeLabel;
    /**
     * phone type
     */
    private TextView phoneTypeLabel;
    /**
     * step
     */
    private TextView stepLabel;
    /**
     * probLabel
     */
    private TextView probLabel;
    /**
     * explainLabel
     */
    private TextView explainLabel;
    /**
     * gradeLabel
     */
    private TextView gradeLabel;
    /**
     * addLabel
     */
    private TextView addLabel;
    /**
     * telLabel
     */
    private TextView telLabel;
    /**
     * qqLabel
     */
    private TextView qqLabel;

    private void initToolbar() {
        initLoadingBar();
        setTitleText(getResources().getString(R.string.submit_couple_need_title));
        Intent intent = getIntent();
        // The four extras name the feedback category. Only modeName, typeName and typeId are read
        // again in this class.
        modeName = intent.getStringExtra("DataModeName");
        modeId = intent.getStringExtra("DataModeId");
        typeName = intent.getStringExtra("DataTypeName");
        typeId = intent.getStringExtra("DataTypeId");


        // Every view field below is looked up here once and used by the click handlers and by
        // message 101.
        titleBar = (RelativeLayout) findViewById(R.id.base_rl_title);
        contentLayout = (LinearLayout) findViewById(R.id.submit_couple_bug_ll_all);
        nextTitleView = (TextView) findViewById(R.id.submit_couple_bug_tv_next_title);
        phoneTypeView = (TextView) findViewById(R.id.submit_couple_bug_sp_phone_type);
        romView = (TextView) findViewById(R.id.submit_couple_bug_sp_phone_rom);
        probView = (TextView) findViewById(R.id.submit_couple_bug_tv_prob);
        gradeView = (TextView) findViewById(R.id.submit_couple_bug_tv_grade);
        //input
        titleEdit = (EditText) findViewById(R.id.submit_couple_bug_et_title);
        describeEdit = (EditText) findViewById(R.id.submit_couple_bug_et_describe);
        stepEdit = (EditText) findViewById(R.id.submit_couple_bug_et_step);
        explainEdit = (EditText) findViewById(R.id.submit_couple_bug_et_explain);
        telEdit = (EditText) findViewById(R.id.submit_couple_bug_et_tel);
        qqEdit = (EditText) findViewById(R.id.submit_couple_bug_et_qq);
        submitView = (TextView) findViewById(R.id.submit_couple_tv_sub);

        //add pic
        addLayout = (LinearLayout) findViewById(R.id.submit_couple_bug_ll_add);
        imageGrid = (GridView) findViewById(R.id.submit_couple_bug_gv);

        //label
        titleLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_title);
        describeLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_describe);
        phoneTypeLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_phone_type);
        stepLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_step);
        probLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_title_prob);
        explainLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_explain);
        gradeLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_title_grade);
        addLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_add);
        telLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_tel);
        qqLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_qq);


        // Builds the breadcrumb from the two extras. For example, modeName "A" and typeName "B"
        // show as 需求反馈>A>B.
        nextTitleView.setText("需求反馈" + ">" + modeName + ">" +
                typeName);

        // The activity itself receives these clicks, and onClick tells them apart by view ID.
        phoneTypeView.setOnClickListener(this);
        romView.setOnClickListener(this);
        probView.setOnClickListener(this);
        gradeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        addLayout.setOnClickListener(this);
    }

    private void loginWithAccount() {
        // The loading bar stays up until message 1 or the request's failure callback hides it.
        setLoadingVisible(true);

        loadProductModels();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID. Selector views open their dialogs, the add row starts the image
        // picker, and the submit view validates and posts.
        switch (v.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;
            // Submission needs a title, description, steps, a chosen phone model and a non-empty
            // typeName. Only a phone number exactly one character long is rejected as badly
            // formed, so an empty field or any longer entry passes.
            case R.id.submit_couple_tv_sub:
                //submit

                if (titleEdit.getText().toString().equals("") ||
                        describeEdit.getText().toString().equals("") ||
                        stepEdit.getText().toString().equals("") ||
                        phoneTypeName.equals("") || typeName.equals("") ) {
                    showToast("必填项不能为空");
                } else if (telEdit.getText().toString().length() == 1) {
                    showToast("电话格式不正确");
                } else {
                    // The loading bar is hidden again by message 6 or by the submit request's
                    // failure callback.
                    setLoadingVisible(true);
                    submitSuggestion();
                }


                break;
            case R.id.submit_couple_bug_sp_phone_type:
                // select the phoneType
                showPhoneTypeDialog();
                break;
            // The ROM list depends on the chosen model. The placeholder text still on
            // phoneTypeView means no model was picked yet, so the dialog stays closed.
            case R.id.submit_couple_bug_sp_phone_rom:
                // select the phoneRom
                if (phoneTypeView.getText().toString().equals("选择手机型号")) {
                    showToast("请先选择手机型号");
                } else {
                    showRomDialog();
                }

                break;
            case R.id.submit_couple_bug_tv_prob:
                // select the prob
                showProbDialog();
                break;
            case R.id.submit_couple_bug_tv_grade:
                // select the grade
                showGradeDialog();
                break;
            case R.id.submit_couple_bug_ll_add:
                // add the pic

                Intent intent = new Intent(SubmitCoupleNeedsActivity.this, MultiImageSelectorActivity.class);

                // Capping the pick at 9 keeps upload indices at 0–8. That way every pending
                // placeholder in uploadStatus is a single character, which the length-1 pending
                // test relies on.
                int selectCount = 9;

                // 是否显示拍摄图片
                intent.putExtra("show_camera", true);
                // 最大可选择图片数量
                intent.putExtra("max_select_count",
                        selectCount);
                // 选择模式
                intent.putExtra("select_count_mode",
                        1);

                // The result comes back in onActivityResult under the same request code.
                startActivityForResult(intent, requestCodeSelectImage);

                break;
            default:
                break;
        }
    }


    /**
     * select picture
     */
    public final int requestCodeSelectImage = 21;
    /**
     * Paths returned by the picker for the current pick, replaced on each pick.
     */
    private List<String> selectedImagePaths = new ArrayList<String>();
    /**
     * One entry per image of the current batch. A single-digit index means the upload is pending,
     * the host string means it is uploaded, and "" means the image could not be prepared.
     */
    private List<String> uploadStatus = new ArrayList<String>();
    /**
     * Host URLs from upload replies, appended in reply order. They are not cleared in this class,
     * so later picks add to earlier ones, and this list is what submitSuggestion sends.
     */
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Attachment IDs from upload replies, appended alongside imageUrls.
     */
    private List<String> attachmentIds = new ArrayList<String>();
    /**
     * Assigned only at its declaration here, so message 44 always takes the compressing branch.
     */
    private boolean compressImages = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the current images as they are.
        if (resultCode == RESULT_OK) {

            // 选择图片
            if (requestCode == requestCodeSelectImage) {

                try {
                    // The loading bar is shown here and hidden by message 33 once every selected
                    // image has been uploaded or could not be read, or when an upload fails.
                    setLoadingVisible(true);

                    // 获取返回的图片列表
                    selectedImagePaths = data
                            .getStringArrayListExtra("select_result");
                    // The heavy decoding and encoding happen in message 44 rather than in this
                    // callback.
                    handler13.sendEmptyMessage(44);
                } catch (Exception e) {
                    System.out.println("异常");
                }
            }

        }
    }

    
    /**
     * Last parsed upload reply. It is written only inside the activity lock, since several replies
     * may run at once.
     */
    private UpLoadBean uploadResult;
    private UpLoadBean.LoadBean uploadLoadBean;
    /**
     * Created during activity construction with no looper argument, so it handles messages on the
     * main thread. The OkHttp callbacks use it to get back onto that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler13 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Fills the phone-type lists from every model, and the ROM lists from the first
                // model only. An empty phoneList leaves all four lists empty.
                case 1:
                    setLoadingVisible(false);
                    if (phoneList.size() > 0) {
                        for (int i = 0; i < phoneList.size(); i++) {
                            phoneTypeNames.add(phoneList.get(i).phone_type);
                            phoneTypeIds.add(phoneList.get(i).phone_type_id);
                        }
                        // The ROM dialog shows these first-model ROMs until a model is picked,
                        // which triggers message 2.
                        for (int i = 0; i < phoneList.get(0).rom_list.size(); i++) {
                            romNames.add(phoneList.get(0).rom_list.get(i).rom);
                            romIds.add(phoneList.get(0).rom_list.get(i).rom_id);
                        }
                    }

                    break;
                // Rebuilds the ROM lists for the model at selectedPhoneIndex. It refills the same
                // list objects in place, so the ROM adapter built over romNames keeps pointing at
                // them.
                case 2:
                    romNames.clear();
                    romIds.clear();
                    for (int j = 0; j < phoneList.get(selectedPhoneIndex).rom_list.size(); j++) {
                        romNames.add(phoneList.get(selectedPhoneIndex).rom_list.get(j).rom);
                        romIds.add(phoneList.get(selectedPhoneIndex).rom_list.get(j).rom_id);
                    }
                    break;

                // Shows the server's message whatever the outcome. Only errCode "0" broadcasts and
                // closes the screen.
                case 6:
                    setLoadingVisible(false);
                    showToast(submitResult.errMsg);

                    if (submitResult.errCode.equals("0")) {
                        // Local broadcast with this action string, so that other parts of the app
                        // listening for it can react to a successful post.
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST_FINISH_CUOPLE");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        finish();
                    }
                    break;

                // Posted when the current batch is done. It rebuilds the grid over every URL
                // gathered so far, across all picks.
                case 33:
                    try {
                        setLoadingVisible(false);
                        attachmentsString = "";

                        // Joins the IDs with a trailing comma. For example, IDs 11 and 12 give
                        // "11,12,".
                        for (int poi = 0; poi < attachmentIds.size(); poi++) {
                            attachmentsString += attachmentIds.get(poi) + ",";
                        }

                        System.out.println("pic:" + attachmentsString);


                        // A new adapter is built over imageUrls each time rather than refreshing
                        // the old one.
                        imageAdapter = new ImageGridAdapter2(
                                SubmitCoupleNeedsActivity.this, imageUrls);
                        imageGrid.setAdapter(imageAdapter);

                    } catch (Exception e1) {
                        System.out.println("UP_LPAD" + e1.toString());
                    }

                    break;
                // Runs on the main thread and prepares each picked image in turn: it decodes the
                // file, saves a JPEG copy, Base64-encodes it and sends it. Each image gets its own
                // request tagged with its index.
                case 44:
                    // 处理选择的图片列表  取到多张

                    String fileString;

                    // A fresh list per pick. Replies from an earlier pick keep writing to their
                    // own captured list, not this one.
                    uploadStatus = new ArrayList<String>();
                    for (int i = 0; i < selectedImagePaths.size(); i++) {
                        try {
                            fileString = selectedImagePaths.get(i);
                            Bitmap yourSelectedImage;
                            // Both branches go through BitMapInfo, with the first used while
                            // compressImages is true.
                            if (compressImages == true) {
                                yourSelectedImage = BitMapInfo
                                        .revitionImageSize(fileString);
                            } else {
                                yourSelectedImage = BitMapInfo
                                        .originalrevitionImageSize(fileString);
                            }

                            // Takes the text between the last '/' and the last '.'. For example,
                            // /sdcard/DCIM/a1.jpg gives a1. A path with no dot gives an end index
                            // of -1, so substring throws and the catch below records "".
                            int sIndex = fileString.lastIndexOf("/");
                            int eIndex = fileString.lastIndexOf(".");
                            String imageFileName = fileString.substring(
                                    sIndex + 1, eIndex);


                            if (compressImages == true) {
                                FileUtils.saveBitmap(yourSelectedImage, "" + imageFileName);
                            } else {
                                FileUtils.originalsaveBitmap(yourSelectedImage,
                                        "" + imageFileName);
                            }

                            // The path under FileUtils.SDPATH where the saved copy of this image
                            // is read back from.
                            tempImagePath = FileUtils.SDPATH + imageFileName + ".jpg";
                            // The saved copy is encoded, not the picked original.
                            String image = BitMapInfo.imgToBase64(tempImagePath, null);
                            // 获取多张图片，构造post请求传递时 用i实现每次只传递一张，为了一次所有线程全部完成后在进行ID的获取

                            // The replies take the same lock on OkHttp's threads, so none reaches
                            // the list before this image's placeholder is in.
                            synchronized (SubmitCoupleNeedsActivity.this) {
                                requestLogin(image, "" + i);
                                uploadStatus.add("" + i);
                            }

                        } catch (Exception e) {
                            // An image that cannot be decoded, named or saved holds its index
                            // with an empty entry, which counts as done, so the batch can still
                            // complete.
                            synchronized (SubmitCoupleNeedsActivity.this) {
                                uploadStatus.add("");
                            }
                        }
                    }

                    // When images failed, the last reply may have come before their entries
                    // were in, or no reply comes at all, so a batch already complete here is
                    // finished here.
                    synchronized (SubmitCoupleNeedsActivity.this) {
                        // Any single-character entry is still pending, so no message is posted
                        // then. With no failed images, the final reply posts message 33 instead.
                        boolean isAllUpload = true;
                        for (int i = 0; i < uploadStatus.size(); i++) {
                            if (uploadStatus.get(i).length() == 1) {
                                isAllUpload = false;
                            }
                        }
                        if (isAllUpload && uploadStatus.contains("")) {
                            handler13.sendEmptyMessage(MSG_UPLOAD_FINISHED);
                        }
                    }
                    break;
                // Night styling runs only when AppUtil.getIsnotifynew returns true. Any exception
                // here is swallowed, leaving the default colors.
                case 101:
                    try {
                        // Every form label plus the content area and title bar get the night
                        // colors, with 2 passed as the mode argument throughout.
                        if (AppUtil.getIsnotifynew(getApplicationContext())) {
                            setDefaultNavBarColor(0xff3c3c3f);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), contentLayout, 2);
                            NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleBar, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), titleLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), describeLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), phoneTypeLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), stepLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), probLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), explainLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), gradeLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), addLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), telLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), qqLabel, 2);

                            // The toolbar becomes the action bar with the up arrow shown, and the
                            // status bar takes the night title color.
                            toolbar7 = (Toolbar) findViewById(R.id.toolbar);
                            StatusBarUtil.setColor(SubmitCoupleNeedsActivity.this, getResources().getColor(R.color.night_title_color), 0);
                            setSupportActionBar(toolbar7);
                            if (getSupportActionBar() != null) {
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            }
                            StatusBarUtil2.setStatusBarLightMode(SubmitCoupleNeedsActivity.this, false);
                        }
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Path of the last image saved by message 44, overwritten for each image.
     */
    private String tempImagePath;
    /**
     * Running sum of file_size from upload replies.
     */
    private int totalFileSize;
    /**
     * Must equal the case label that finishes a batch in handler13.
     */
    private final int MSG_UPLOAD_FINISHED = 33;
    private ImageGridAdapter2 imageAdapter;
    /**
     * Comma-joined attachment IDs, rebuilt from scratch by each message 33.
     */
    private String attachmentsString = "";

    /**
     * Sends one Base64 image with its index as th. The reply writes into batch, the uploadStatus
     * list current when the request was sent.
     */
    private void requestLogin(String attach, String th) {

        // This is one upload request per image. th carries the image's index so the reply can be
        // matched to its slot in the selection it was sent with, which a later pick does not
        // replace.
        final List<String> batch = uploadStatus;
        executeRequest(new FormBody.Builder()
                .add("mod", "upload")
                .add("type", "postBase64")
                .add("imgs", attach)
                .add("th", th)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("onfailure1:" + call.toString());
                System.out.println("onfailure:" + e.toString());
                handler13.post(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingVisible(false);
                        showToast("图片上传失败，请重试！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Gson gson = new Gson();
                try {
                    // Any parse or index failure is caught below and printed. That image's slot
                    // then stays pending, so message 33 is not posted for this batch.
                    // The replies come on OkHttp's threads, several at once: one at a time they
                    // fill the selection they were sent with and the shared fields and lists.
                    String body = response.body().string();
                    // The body is read outside the lock, and only parsing and the shared-list
                    // updates run inside it.
                    synchronized (SubmitCoupleNeedsActivity.this) {
                        uploadResult = gson.fromJson(body, UpLoadBean.class);

                        uploadLoadBean = uploadResult.result;
                        System.out.println("th:" + uploadLoadBean.th);
                        System.out.println("...attach  " + uploadLoadBean.attachment);
                        System.out.println("...file_path  "
                                + uploadLoadBean.file_path);
                        System.out.println("...host  " + uploadLoadBean.host);


                        // The th echoed in the reply is used as the index into its batch. It
                        // replaces that image's placeholder with its host, so replies may arrive in
                        // any order.
                        batch.set(uploadLoadBean.th, uploadLoadBean.host);
                        // imageUrls and attachmentIds grow in reply order, not selection order.
                        // For example, if image 2 replies before image 0, its host comes first.
                        imageUrls.add(uploadLoadBean.host);
                        attachmentIds.add(uploadLoadBean.attachment);
                        totalFileSize += uploadLoadBean.file_size;


                        // status drops to 0 if any entry is still a single-character placeholder.
                        int status = 1;
                        for (int i = 0; i < batch.size(); i++) {
                            if (batch.get(i).length() == 1) {
                                status = 0;
                            }

                        }

                        // The size check stops completion before the send loop has added every
                        // entry. For example, with 3 images and replies for 0 and 2 in, entry 1 is
                        // still "1", so only image 1's reply posts message 33.
                        if (batch.size() == selectedImagePaths.size()
                                && status == 1) {
                            System.out.println("UP_LOAD");
                            handler13.sendEmptyMessage(MSG_UPLOAD_FINISHED);
                        } else {
                            System.out.println("少");
                        }
                    }

                } catch (Exception e) {
                    System.out.println("eput:" + e.toString());
                }
            }
        });
    }

    /**
     * Removes one URL from imageUrls and refreshes the current grid adapter. imageUrls is the list
     * sent by submitSuggestion.
     */
    public void removeImage(int index) {
        if (imageUrls.size() > 0 && imageUrls.size() >= index) {
            imageUrls.remove(index);
            imageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * PhoneTypeDialog
     */
    private Dialog phoneTypeDialog;
    private Dialog romDialog;
    private Dialog probDialog;
    private Dialog gradeDialog;
    private Toolbar toolbar7;

    /**
     * Each selector dialog is built on first use and reused afterwards, keeping its adapter bound
     * to the same name list.
     */
    private void showPhoneTypeDialog() {
        if (phoneTypeDialog != null) {
            phoneTypeDialog.show();
        } else {
            phoneTypeDialog = new Dialog(SubmitCoupleNeedsActivity.this, R.style.ActionSheetDialogStyle2);
            View couple_dialog = LayoutInflater.from(SubmitCoupleNeedsActivity.this).inflate(R.layout.dialog_couple_phone_type, null);
            phoneTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            phoneTypeDialog.setContentView(couple_dialog);
            phoneTypeDialog.setCanceledOnTouchOutside(true);
            Window window = phoneTypeDialog.getWindow();
            window.setGravity(Gravity.CENTER);

            // The dialog is shown first, and then its list and container are looked up and styled.
            phoneTypeDialog.show();
            ListView couple_phone_type_lv = (ListView) phoneTypeDialog.findViewById(R.id.dialog_couple_phone_type_lv);
            LinearLayout neko_couple_linearlayout = (LinearLayout) phoneTypeDialog.findViewById(R.id.dialog_couple_phone_ll_type);
            if (AppUtil.getIsnotifynew(getApplicationContext())) {
                NightModeUtils.setBackGroundColor(getApplicationContext(), neko_couple_linearlayout, 2);
                NightModeUtils.setBackGroundColor(getApplicationContext(), couple_phone_type_lv, 2);
            }
            // Bound to phoneTypeNames, which message 1 fills. Opening the dialog before that reply
            // arrives shows an empty list.
            phoneTypeAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, phoneTypeNames);
            couple_phone_type_lv.setAdapter(phoneTypeAdapter);
            couple_phone_type_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Names and IDs share positions, so the same index picks the matching ID.
                    phoneTypeName = phoneTypeNames.get(position);
                    phoneTypeId = phoneTypeIds.get(position);
                    selectedPhoneIndex = position;
                    // Message 2 swaps in this model's ROMs, and the ROM text returns to its
                    // prompt.
                    handler13.sendEmptyMessage(2);

                    phoneTypeView.setText(phoneTypeName);
                    romView.setText("请选择系统版本");

                    phoneTypeDialog.dismiss();
                }
            });
        }
    }

    /**
     * Reuses the phone-type dialog layout with its title changed. It is built once, over romNames.
     */
    private void showRomDialog() {
        if (romDialog != null) {
            romDialog.show();
        } else {
            romDialog = new Dialog(SubmitCoupleNeedsActivity.this, R.style.ActionSheetDialogStyle2);
            View couple_dialog = LayoutInflater.from(SubmitCoupleNeedsActivity.this).inflate(R.layout.dialog_couple_phone_type, null);
            romDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            romDialog.setContentView(couple_dialog);
            romDialog.setCanceledOnTouchOutside(true);
            Window window = romDialog.getWindow();
            window.setGravity(Gravity.CENTER);

            romDialog.show();
            TextView couple_phone_type_title = (TextView) romDialog.findViewById(R.id.dialog_couple_phone_type_title);
            ListView couple_phone_type_lv = (ListView) romDialog.findViewById(R.id.dialog_couple_phone_type_lv);
            LinearLayout neko_couple_linearlayout = (LinearLayout) romDialog.findViewById(R.id.dialog_couple_phone_ll_type);
            if (AppUtil.getIsnotifynew(getApplicationContext())) {
                NightModeUtils.setBackGroundColor(getApplicationContext(), neko_couple_linearlayout, 2);
                NightModeUtils.setBackGroundColor(getApplicationContext(), couple_phone_type_title, 2);
                NightModeUtils.setBackGroundColor(getApplicationContext(), couple_phone_type_lv, 2);
            }
            couple_phone_type_title.setText("选择版本号");

            // romNames is refilled by messages 1 and 2, and the adapter keeps that same list.
            romAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, romNames);
            couple_phone_type_lv.setAdapter(romAdapter);
            couple_phone_type_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("分类====:" + position);
                    romName = romNames.get(position);
                    romId = romIds.get(position);
                    romView.setText(romName);

                    romDialog.dismiss();
                }
            });
        }
    }

    /**
     * Reuses the phone-type dialog layout with a reproduction-rate title and the fixed probLabels.
     */
    private void showProbDialog() {
        if (probDialog != null) {
            probDialog.show();
        } else {
            probDialog = new Dialog(SubmitCoupleNeedsActivity.this, R.style.ActionSheetDialogStyle2);
            View couple_dialog = LayoutInflater.from(SubmitCoupleNeedsActivity.this).inflate(R.layout.dialog_couple_phone_type, null);
            probDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            probDialog.setContentView(couple_dialog);
            probDialog.setCanceledOnTouchOutside(true);
            Window window = probDialog.getWindow();
            window.setGravity(Gravity.CENTER);

            probDialog.show();

            TextView couple_phone_type_title = (TextView) probDialog.findViewById(R.id.dialog_couple_phone_type_title);
            ListView couple_phone_type_lv = (ListView) probDialog.findViewById(R.id.dialog_couple_phone_type_lv);
            LinearLayout neko_couple_linearlayout = (LinearLayout) probDialog.findViewById(R.id.dialog_couple_phone_ll_type);
            if (AppUtil.getIsnotifynew(getApplicationContext())) {
                NightModeUtils.setBackGroundColor(getApplicationContext(), neko_couple_linearlayout, 2);
                NightModeUtils.setBackGroundColor(getApplicationContext(), couple_phone_type_title, 2);
                NightModeUtils.setBackGroundColor(getApplicationContext(), couple_phone_type_lv, 2);
            }
            couple_phone_type_title.setText("复现概率");

            probAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, probLabels);
            couple_phone_type_lv.setAdapter(probAdapter);
            couple_phone_type_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores a 1-based level. For example, the first row gives "1" and the fourth
                    // gives "4".
                    probLevel = String.valueOf(position + 1);

                    probView.setText(probLabels[position]);

                    probDialog.dismiss();
                }
            });
        }
    }

    /**
     * Reuses the phone-type dialog layout with the fixed gradeLabels. It sets the same title text
     * as the reproduction-rate dialog.
     */
    private void showGradeDialog() {
        if (gradeDialog != null) {
            gradeDialog.show();
        } else {
            gradeDialog = new Dialog(SubmitCoupleNeedsActivity.this, R.style.ActionSheetDialogStyle2);
            View couple_dialog = LayoutInflater.from(SubmitCoupleNeedsActivity.this).inflate(R.layout.dialog_couple_phone_type, null);
            gradeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            gradeDialog.setContentView(couple_dialog);
            gradeDialog.setCanceledOnTouchOutside(true);
            Window window = gradeDialog.getWindow();
            window.setGravity(Gravity.CENTER);

            gradeDialog.show();

            TextView couple_phone_type_title = (TextView) gradeDialog.findViewById(R.id.dialog_couple_phone_type_title);
            ListView couple_phone_type_lv = (ListView) gradeDialog.findViewById(R.id.dialog_couple_phone_type_lv);
            LinearLayout neko_couple_linearlayout = (LinearLayout) gradeDialog.findViewById(R.id.dialog_couple_phone_ll_type);
            if (AppUtil.getIsnotifynew(getApplicationContext())) {
                NightModeUtils.setBackGroundColor(getApplicationContext(), neko_couple_linearlayout, 2);
                NightModeUtils.setBackGroundColor(getApplicationContext(), couple_phone_type_title, 2);
                NightModeUtils.setBackGroundColor(getApplicationContext(), couple_phone_type_lv, 2);
            }
            couple_phone_type_title.setText("复现概率");

            gradeAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, gradeLabels);
            couple_phone_type_lv.setAdapter(gradeAdapter);
            couple_phone_type_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores a 1-based level from 1 to 5, which submitSuggestion sends as
                    // sug_level.
                    suggestLevel = String.valueOf(position + 1);

                    gradeView.setText(gradeLabels[position]);

                    gradeDialog.dismiss();
                }
            });
        }
    }

    /**
     * Each adapter is created once, when its dialog is first built.
     */
    private ArrayAdapter<String> phoneTypeAdapter;
    private ArrayAdapter<String> romAdapter;
    private ArrayAdapter<String> probAdapter;
    private ArrayAdapter<String> gradeAdapter;

    /**
     * ArrayList
     */
    private ArrayList<String> phoneTypeNames = new ArrayList<>();
    /**
     * Parallel to phoneTypeNames, so index i of both belongs to the same model.
     */
    private ArrayList<String> phoneTypeIds = new ArrayList<>();
    /**
     * romNames and romIds are parallel, and both always hold the ROMs of one model.
     */
    private ArrayList<String> romNames = new ArrayList<>();
    private ArrayList<String> romIds = new ArrayList<>();
    /**
     * Rows for the reproduction-rate dialog. The row position, plus 1, becomes probLevel.
     */
    private String[] probLabels = new String[]{"个例(小于10%)", "偶尔(10%-50%)","偶尔(10%-50%)", "必现(90%-100%)"};
    /**
     * Rows for the grade dialog. The row position, plus 1, becomes suggestLevel.
     */
    private String[] gradeLabels = new String[]{"建议", "轻微", "中等", "严重", "紧张"};

    /**
     * The phone models and their ROM lists are fetched once on create. The loading bar shown by
     * loginWithAccount is hidden by message 1, or when the request fails.
     */
    private void loadProductModels() {

        // Only an errCode of "0" stores the list and posts message 1. Other replies and parse
        // exceptions post nothing.
        executeRequest(new FormBody.Builder()
                .add("mod", "forum_section")
                .add("act", "product_model_base")
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("请求失败----");
                handler13.post(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingVisible(false);
                        showToast("获取数据失败，请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    Gson gson = new Gson();
                    backSelectBean = gson.fromJson(response.body().string(), CoupleBackSelectBean.class);

                    System.out.println(backSelectBean.toString());

                    if (backSelectBean.errCode.equals("0")) {
                        phoneList = backSelectBean.phone_list;
                        handler13.sendEmptyMessage(1);
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 保存数据
     */
    private BaseBean submitResult;
    /**
     * Defaults to level 1 when no row is picked. It is set by the reproduction-rate dialog.
     */
    private String probLevel = "1";
    /**
     * Defaults to level 1 when no grade is picked. It is sent as sug_level.
     */
    private String suggestLevel = "1";
    /**
     * Stays "" until a model is chosen, which blocks submission.
     */
    private String phoneTypeName = "";
    /**
     * The ROM ID keeps "" if no ROM was picked, and is then sent as "".
     */
    private String phoneTypeId = "";
    private String romName = "";
    private String romId = "";
    /**
     * Index into phoneList of the chosen model, read by message 2.
     */
    private int selectedPhoneIndex = 0;

    /**
     * Posts every form field along with the user's uid and token. Message 6 handles the reply on
     * the main thread.
     */
    private void submitSuggestion() {

        System.out.println("subject:" + titleEdit.getText().toString() +
                "  fid:" + typeId +
                " phone_type:" + phoneTypeId +
                " rom:" + romId +
                "  message:" + describeEdit.getText().toString() +
                "  sug_des:" + stepEdit.getText().toString() +
                "  sug_level:" + suggestLevel +
                "  sug_more:" + explainEdit.getText().toString() +
                "  mobile_number:" + telEdit.getText().toString() +
                "  qq_number:" + qqEdit.getText().toString() +
                "  images：" + imageUrls
        );

        // images is sent as the list's string form. For example, two hosts a and b go as "[a, b]".
        executeRequest(new FormBody.Builder()
                .add("mod", "forum_section")
                .add("act", "post_suggest")
                .add("uid", getUid())
                .add("token", getToken4())
                .add("subject", titleEdit.getText().toString())
                .add("fid", typeId)
                .add("phone_type", phoneTypeId)
                .add("rom", romId)
                .add("message", describeEdit.getText().toString())
                .add("sug_des", stepEdit.getText().toString())
                .add("sug_level", suggestLevel)
                .add("sug_more", explainEdit.getText().toString())
                .add("mobile_number", telEdit.getText().toString())
                .add("qq_number", qqEdit.getText().toString())
                .add("images", imageUrls.toString())
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("请求失败----");
                handler13.post(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingVisible(false);
                        showToast("获取数据失败，请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    Gson gson = new Gson();
                    // submitResult is written here on an OkHttp thread and read by message 6,
                    // which is posted right after.
                    submitResult = gson.fromJson(response.body().string(), BaseBean.class);

                    System.out.println(submitResult.toString());

                    // A parse exception skips this message, so neither the toast nor the close
                    // happens.
                    handler13.sendEmptyMessage(6);

                } catch (Exception e) {
                }
            }
        });
    }


}
