/*
 * Collects a bug report from a form, uploads any picked images one at a time as Base64, and then
 * posts the report with the image hosts returned by the server. Network replies come back on
 * OkHttp threads and reach the screen through the activity's Handler, either as message codes or
 * as posted Runnables. The codes drive the screen: 101 applies night colours, 1 and 2 fill the
 * phone-type and ROM lists, 44 starts an image batch, 33 (UP_LOAD) closes one, and 6 handles the
 * submit reply. Image replies arrive on several threads at once and share uploadedUrls, imageUrls,
 * attachments and totalFileSize, so they and the upload loop take the activity's monitor. Choices
 * made in four lazily built dialogs are kept in string fields, which submitBug reads once the form
 * passes its required-field check.
 */
package cn.dradaria.bbs.ui.activity.couple;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import cn.dradaria.bbs.adapter.ImageGridAdapter;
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
import cn.dradaria.bbs.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交BUG反馈
 */
public class SubmitCoupleBugActivity extends BaseActivity2 {

    /**
     * This Handler is built with no Looper argument, so it binds to the thread that constructs the
     * activity, which is the main thread. Every case below runs there and may touch views,
     * including the decode-and-encode loop in uploadImages.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Message 101 is sent once, from onCreate. Night colours are applied only when
                // AppUtil.getIsnotifynew reports true, and style 2 is passed to each
                // NightModeUtils setter. An exception thrown while styling is swallowed, so the
                // screen keeps its day look.
                case 101:
                    try {
                        if (AppUtil.getIsnotifynew(getApplicationContext())) {
                            setDefaultNavBarColor(0xff3c3c3f);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), backgroundLayout, 2);
                            NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), titleLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), describeLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), phoneTypeLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), stepLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), probTitleLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), explainLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), addLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), telLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), qqLabel, 2);

                            // The toolbar is looked up and installed as the action bar only in
                            // this branch, not in initViews. The up arrow is enabled only if
                            // installing it produced an action bar.
                            toolbar = (Toolbar) findViewById(R.id.toolbar);
                            StatusBarUtil.setColor(SubmitCoupleBugActivity.this, getResources().getColor(R.color.night_title_color), 0);
                            setSupportActionBar(toolbar);
                            if (null != getSupportActionBar()) {
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            }
                            StatusBarUtil2.setStatusBarMode(SubmitCoupleBugActivity.this, false);
                        }

                    } catch (Exception e) {


                    }
                    break;

                // Message 6 follows the submit reply. baseBean was parsed on the network thread
                // before this message was sent, so its errMsg is shown whatever the code is. Only
                // errCode "0" broadcasts the CART_BROADCAST_FINISH_CUOPLE action through
                // LocalBroadcastManager, which reaches receivers in this process only, and then
                // closes the screen.
                case 6:
                    setLoadingVisible(false);
                    showToast(baseBean.errMsg);
                    if (baseBean.errCode.equals("0")) {
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST_FINISH_CUOPLE");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                        finish();
                    }
                    break;
                // Message 1 follows a successful model-list load. Each phone's name and id are
                // appended in the same order, so index i means the same phone in phoneTypeNames,
                // phoneTypeIds and phoneList. The ROM lists start with the first phone's entries.
                // An empty phoneList leaves every list empty and only hides the loading bar.
                case 1:
                    setLoadingVisible(false);
                    if (phoneList.size() > 0) {
                        for (int i = 0; i < phoneList.size(); i++) {
                            phoneTypeNames.add(phoneList.get(i).phone_type);
                            phoneTypeIds.add(phoneList.get(i).phone_type_id);
                        }
                        for (int j = 0; j < phoneList.get(0).rom_list.size(); j++) {
                            romNames.add(phoneList.get(0).rom_list.get(j).rom);
                            romIds.add(phoneList.get(0).rom_list.get(j).rom_id);

                        }
                    }
                    break;
                // Message 2 is sent when a phone type is picked. The ROM lists are emptied and
                // refilled in place from the rom_list at selectedPhoneIndex. They stay the same
                // list objects that the ROM dialog's ArrayAdapter was built on.
                case 2:
                    romNames.clear();
                    romIds.clear();
                    for (int j = 0; j < phoneList.get(selectedPhoneIndex).rom_list.size(); j++) {
                        romNames.add(phoneList.get(selectedPhoneIndex).rom_list.get(j).rom);
                        romIds.add(phoneList.get(selectedPhoneIndex).rom_list.get(j).rom_id);
                    }
                    break;
                // UP_LOAD (33) closes a batch. It joins attachments into picUrls with a comma
                // after each entry, so ["a","b"] gives "a,b,". It then gives the grid a new
                // adapter over imageUrls, which holds the hosts from every batch so far.
                case UP_LOAD:
                    try {
                        setLoadingVisible(false);
                        // picUrls is reset so the join starts from nothing. attachments itself is
                        // not cleared, so entries from earlier batches are still joined in.
                        picUrls = "";


                        for (int j = 0; j < attachments.size(); j++) {

                            picUrls = picUrls + attachments.get(j) + ",";


                        }
                        System.out.println("pic:" + picUrls);

                        imageAdapter = new ImageGridAdapter(SubmitCoupleBugActivity.this, imageUrls);
                        imageGrid.setAdapter(imageAdapter);


                    } catch (Exception e) {
                        System.out.println("UP_LPAD" + e.toString());
                    }


                    break;
                // Message 44 is sent by onActivityResult once selectedImages has been replaced
                // with the picker's result.
                case 44:

                    uploadImages();
                    break;


            }
        }

        // Runs on the handler's thread. For each picked path it decodes the image, saves a copy,
        // reads that copy back as Base64 and enqueues the upload with index i as th. It appends
        // that index, as text, to uploadedUrls as a placeholder, which the reply later overwrites
        // with the host.
        private void uploadImages() {
            // A new list is assigned instead of calling clear(). Replies still in flight from an
            // earlier batch keep writing into the list they captured in uploadBase64, not into
            // this one.
            uploadedUrls = new ArrayList<String>();
            for (int i = 0; i < selectedImages.size(); i++) {
                try {
                    Bitmap bitmap;
                    String url = selectedImages.get(i);
                    // compressImage picks both the decoder and the matching save call. It is true
                    // by default and after the permission callback, and otherwise takes
                    // openImagePicker's argument.
                    if (compressImage) {
                        bitmap = BitMapInfo.revitionImageSize(url);

                    } else {
                        bitmap = BitMapInfo.originalrevitionImageSize(url);
                    }
                    // Takes the text between the last slash and the last dot, so
                    // "/sdcard/DCIM/IMG_01.png" gives "IMG_01". A path with no dot after the last
                    // slash throws here, and the catch below then counts this image as done and
                    // goes on with the next.
                    String name = url.substring(url.lastIndexOf(("/")) + 1, url.lastIndexOf("."));
                    if (compressImage) {
                        FileUtils.saveBitmap(bitmap, "" + name);
                    } else {
                        FileUtils.originalsaveBitmap(bitmap, "" + name);
                    }

                    // The saved copy is found again by rebuilding its path from FileUtils.SDPATH
                    // and the name. For example, "IMG_01" becomes SDPATH + "IMG_01.jpg".
                    imageFilePath = FileUtils.SDPATH + name + ".jpg";

                    String imgs = BitMapInfo.imgToBase64(imageFilePath, null);
                    // The replies take the same lock on OkHttp's threads, so none reaches the
                    // list before this image's placeholder is in.
                    synchronized (SubmitCoupleBugActivity.this) {
                        uploadBase64(imgs, i + "");


                        // The picker allows at most nine images, so the index is 0 to 8, a single
                        // character. The completion checks rely on that length to recognise a slot
                        // that is still waiting for its reply.
                        uploadedUrls.add(i + "");
                    }
                } catch (Exception e) {
                    // An image that cannot be decoded, named or saved holds its index with an
                    // empty entry, which counts as done, so the batch can still complete.
                    synchronized (SubmitCoupleBugActivity.this) {
                        uploadedUrls.add("");
                    }
                }
            }

            // When images failed, the last reply may have come before their entries were in, or
            // no reply comes at all, so a batch already complete here is finished here.
            synchronized (SubmitCoupleBugActivity.this) {
                boolean isAllUpload = true;
                for (int i = 0; i < uploadedUrls.size(); i++) {
                    if (uploadedUrls.get(i).length() == 1) {
                        isAllUpload = false;
                    }
                }
                // This also needs at least one "" entry. A batch in which every image succeeded is
                // left to its last reply, which sends UP_LOAD itself, so the message is not sent
                // twice.
                if (isAllUpload && uploadedUrls.contains("")) {
                    handler.sendEmptyMessage(UP_LOAD);
                }
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_couple_bug;
    }

    /**
     * initViews runs first because it calls initLoadingBar before initData shows the loading bar.
     * Message 101 is queued, so it runs only after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();

        handler.sendEmptyMessage(101);

    }

    private Toolbar toolbar;
    private RelativeLayout titleLayout;
    private LinearLayout backgroundLayout;
    private TextView titleLabel;
    private TextView describeLabel;
    private TextView phoneTypeLabel;
    private TextView stepLabel;
    private TextView probTitleLabel;
    private TextView explainLabel;
    private TextView addLabel;
    private TextView telLabel;
    private TextView qqLabel;
    private String modeName;
    private String modeId;
    private String typeName;
    private String typeId;//类别id
    private TextView nextTitleView;//二级标题
    private EditText titleEdit;//标题
    private EditText describeEdit;//描述
    private EditText stepEdit;//步骤
    private EditText telEdit;//电话
    private EditText qqEdit;//qq

    /**
     * Reads four string extras. typeId is later sent as fid, and typeName is part of the
     * required-field check on submit.
     */
    private void initViews() {
        initLoadingBar();
        setTitleText(getResources().getString(R.string.submit_couple_bug_title));

        modeName = getIntent().getStringExtra("DataModeName");
        modeId = getIntent().getStringExtra("DataModeId");
        typeName = getIntent().getStringExtra("DataTypeName");
        typeId = getIntent().getStringExtra("DataTypeId");

        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        backgroundLayout = (LinearLayout) findViewById(R.id.submit_couple_bug_ll_all);
        nextTitleView = (TextView) findViewById(R.id.submit_couple_bug_tv_next_title);
        phoneTypeText = (TextView) findViewById(R.id.submit_couple_bug_sp_phone_type);
        romText = (TextView) findViewById(R.id.submit_couple_bug_sp_phone_rom);
        probText = (TextView) findViewById(R.id.submit_couple_bug_tv_prob);
        gradeText = (TextView) findViewById(R.id.submit_couple_bug_tv_grade);
        titleEdit = (EditText) findViewById(R.id.submit_couple_bug_et_title);
        describeEdit = (EditText) findViewById(R.id.submit_couple_bug_et_describe);
        stepEdit = (EditText) findViewById(R.id.submit_couple_bug_et_step);
        explainEdit = (EditText) findViewById(R.id.submit_couple_bug_et_explain);
        telEdit = (EditText) findViewById(R.id.submit_couple_bug_et_tel);
        qqEdit = (EditText) findViewById(R.id.submit_couple_bug_et_qq);
        submitText = (TextView) findViewById(R.id.submit_couple_tv_sub);
        addLayout = (LinearLayout) findViewById(R.id.submit_couple_bug_ll_add);
        imageGrid = (GridView) findViewById(R.id.submit_couple_bug_gv);


        titleLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_title);
        describeLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_describe);
        phoneTypeLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_phone_type);
        stepLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_step);
        probTitleLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_title_prob);
        explainLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_explain);
        addLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_add);
        telLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_tel);
        qqLabel = (TextView) findViewById(R.id.submit_couple_bug_tv_qq);


        // Builds a breadcrumb: with modeName "A" and typeName "B" the text is "BUG反馈>A>B". A
        // missing extra shows as "null", because Java string concatenation turns null into that
        // text.
        nextTitleView.setText("BUG反馈>" + modeName + ">" + typeName);

        // The six clickable views send their clicks to this activity's onClick, which switches on
        // the view id.
        phoneTypeText.setOnClickListener(this);
        romText.setOnClickListener(this);
        probText.setOnClickListener(this);
        gradeText.setOnClickListener(this);
        submitText.setOnClickListener(this);
        addLayout.setOnClickListener(this);
    }

    private void initData() {
        // Hidden again by message 1 once the model list arrives, or when the request fails.
        setLoadingVisible(true);
        loadPhoneModels();


    }

    private UpLoadBean upLoadBean;
    private UpLoadBean.LoadBean loadBean;
    /**
     * Sum of file_size over every successful image reply since the activity started; it is never
     * reset.
     */
    private int totalFileSize;
    private Dialog phoneTypeDialog;
    private ArrayAdapter<String> phoneTypeAdapter;
    /**
     * These two lists run parallel to phoneList by index. The phone dialog's adapter is built on
     * phoneTypeNames itself, not on a copy.
     */
    private ArrayList<String> phoneTypeNames = new ArrayList<>();
    private ArrayList<String> phoneTypeIds = new ArrayList<>();
    private Dialog romDialog;
    private ArrayAdapter<String> romAdapter;
    /**
     * ROM names and ids run parallel by index and are refilled in place by message 2 for the
     * chosen phone.
     */
    private ArrayList<String> romNames = new ArrayList<>();
    private ArrayList<String> romIds = new ArrayList<>();
    /**
     * Labels for the reproduction-rate dialog; the chosen position plus one is sent as sug_rate.
     */
    private String[] probabilities = {"个例(小于10%)", "偶尔(10%-50%)", "偶尔(10%-50%)", "必现(90%-100%)"};
    private Dialog probDialog;
    private ArrayAdapter<String> probAdapter;
    /**
     * Labels for the severity dialog; the chosen position plus one is sent as sug_level.
     */
    private String[] gradeLevels = {"建议", "轻微", "中等", "严重", "紧张"};
    private Dialog gradeDialog;
    private ArrayAdapter<String> gradeAdapter;
    private LinearLayout addLayout;
    private GridView imageGrid;
    /**
     * The submit reply, parsed on the network thread and then read by message 6.
     */
    private BaseBean baseBean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                exitActivity();

                break;
            case R.id.submit_couple_tv_sub:
                // Required fields are the title, description, steps, a chosen phone type and a
                // non-empty typeName. After that, a phone number exactly one character long is
                // refused, while an empty one passes. The loading bar shown next is hidden by
                // message 6 or by the failure Runnable.
                if (titleEdit.getText().toString().equals("") || describeEdit.getText().toString().equals("") || stepEdit.getText().toString().equals("")
                        || selectedPhoneType.equals("") || typeName.equals("")) {
                    showToast("必填项不能为空");
                } else if (telEdit.getText().toString().length() == 1) {
                    showToast("电话格式不正确");
                } else {
                    setLoadingVisible(true);
                    submitBug();
                }
                break;
            case R.id.submit_couple_bug_sp_phone_type:
                showPhoneTypeDialog();

                break;
            case R.id.submit_couple_bug_sp_phone_rom:
                // The ROM picker opens only once the phone-type label no longer shows its prompt
                // text. The phone dialog replaces that text with the chosen name.
                if (phoneTypeText.getText().toString().equals("选择手机型号")) {
                    showToast("请先选择手机型号");
                } else {
                    showRomDialog();
                }
                break;
            case R.id.submit_couple_bug_tv_prob:
                showProbDialog();
                break;
            case R.id.submit_couple_bug_tv_grade:
                showGradeDialog();
                break;

            case R.id.submit_couple_bug_ll_add:
                // From API 23 the camera and storage permissions are granted at run time, so that
                // path checks them first. Older versions open the picker directly with request
                // code 21, the same value as imageRequestCode, and keep the current compressImage.
                if (Build.VERSION.SDK_INT >= 23) {
                    openImagePicker(compressImage);
                } else {
                    Intent intent = new Intent(SubmitCoupleBugActivity.this, MultiImageSelectorActivity.class);
                    // 是否显示拍摄图片
                    intent.putExtra("show_camera", true);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", 9);
                    // 选择模式
                    intent.putExtra("select_count_mode", 1);

                    startActivityForResult(intent, 21);
                }


                break;

        }
    }

    private boolean compressImage = true;//是否压缩图片标识
    /**
     * The pre-23 branch and the permission callback pass the literal 21 instead of this field. The
     * values must stay equal, or onActivityResult ignores their results.
     */
    public final int imageRequestCode = 21;

    /**
     * All three permissions must return 0 (PackageManager.PERMISSION_GRANTED) before the picker
     * opens for up to nine images. Otherwise all three are requested under code 88, and
     * onRequestPermissionsResult opens the picker once they are granted.
     */
    public void openImagePicker(boolean compress) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == 0
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == 0
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {

            // compress takes effect only on this granted path. When permissions have to be
            // requested first, the code-88 callback sets compressImage to true instead.
            compressImage = compress;
            Intent intent = new Intent(SubmitCoupleBugActivity.this, MultiImageSelectorActivity.class);
            // 是否显示拍摄图片
            intent.putExtra("show_camera", true);
            // 最大可选择图片数量
            intent.putExtra("max_select_count", 9);
            // 选择模式
            intent.putExtra("select_count_mode", 1);
            startActivityForResult(intent, imageRequestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 88);
        }
    }

    /**
     * Paths from the latest pick; onActivityResult replaces the list instead of appending to it.
     */
    private List<String> selectedImages = new ArrayList<>();
    private final int UP_LOAD = 33;
    /**
     * Slots of the current batch, one per picked image, each holding an index placeholder, a
     * returned host or "".
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Hosts from every batch, in the order the replies arrived; shown in the grid and sent as the
     * images field.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * The attachment value of each reply, kept in the same arrival order as imageUrls and joined
     * into picUrls by UP_LOAD.
     */
    private List<String> attachments = new ArrayList<>();
    private ImageGridAdapter imageAdapter;
    private String imageFilePath;
    private String picUrls = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for imageRequestCode starts an upload; a cancelled pick changes
        // nothing. The loading bar shown here stays up until UP_LOAD or a failed upload hides it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == imageRequestCode) {
                try {
                    setLoadingVisible(true);
                    selectedImages = data.getStringArrayListExtra("select_result");
                    handler.sendEmptyMessage(44);
                } catch (Exception e) {
                    System.out.println("异常");
                }
            }
        }

    }

    /**
     * Sends one Base64 image with its index th; the response is matched back to that index in
     * the batch it was sent with, which a later pick does not replace.
     */
    private void uploadBase64(String imgs, String th) {
        // Holds the list that is current at send time. The next pick assigns a new list to
        // uploadedUrls, but this callback keeps filling this one.
        final List<String> batch = uploadedUrls;
        // The form carries mod=upload, type=postBase64, the Base64 text as imgs and the index as
        // th.
        executeRequest(new FormBody.Builder().add("mod", "upload").add("type", "postBase64").add("imgs", imgs).add("th", th).build()).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        System.out.println("onfailure1:" + call.toString());

                        System.out.println("onfailure:" + e.toString());
                        // The failure path posts a Runnable so the loading bar and toast change on
                        // the handler's thread. This index's slot keeps its placeholder, so no
                        // reply marks the batch complete.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisible(false);
                                showToast("图片上传失败，请重试！");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        try {
                            // The replies come on OkHttp's threads, several at once: one at a time they
                            // fill the batch they were sent with and the shared fields and lists.
                            String body = response.body().string();
                            synchronized (SubmitCoupleBugActivity.this) {
                                upLoadBean = gson.fromJson(body,
                                        UpLoadBean.class);
                                loadBean = upLoadBean.result;

                                System.out.println("th:" + loadBean.th);
                                System.out.println("...attach  " + loadBean.attachment);
                                System.out.println("...file_path  " + loadBean.file_path);
                                System.out.println("...host  " + loadBean.host);

                                // th comes back as the index sent with the image, so it picks the
                                // placeholder to overwrite; an index outside the batch throws and
                                // lands in the catch below.
                                batch.set(loadBean.th, loadBean.host);

                                // Hosts and attachments are appended in reply order, which can
                                // differ from the index order kept in batch.
                                imageUrls.add(loadBean.host);
                                attachments.add(loadBean.attachment);
                                totalFileSize = totalFileSize + loadBean.file_size;

                                boolean isAllUpload = true;
                                for (int i = 0; i < batch.size(); i++) {
                                    if (batch.get(i).length() == 1) {
                                        isAllUpload = false;

                                    }
                                }

                                // The size check makes sure uploadImages has added every
                                // placeholder. With three images and a reply that lands while
                                // batch holds two entries, the sizes 2 and 3 differ, so completion
                                // waits for a later reply or for the final check in uploadImages.
                                if (batch.size() == selectedImages.size() && isAllUpload) {
                                    System.out.println("UP_LOAD");
                                    handler.sendEmptyMessage(UP_LOAD);
                                } else {

                                    System.out.println("少");
                                }
                            }


                        } catch (Exception e) {
                            System.out.println("eput:" + e.toString());

                        }


                    }
                }

        );
    }

    /**
     * Removes the host at position from imageUrls and refreshes the grid. imageAdapter is created
     * only in the UP_LOAD case, so this relies on a batch having finished first.
     */
    public void removeImage(int position) {
        if (imageUrls.size() > 0 && imageUrls.size() >= position) {
            imageUrls.remove(position);
            imageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The dialog is built on the first call and only shown again on later calls. Its adapter wraps
     * phoneTypeNames, which message 1 fills.
     */
    private void showPhoneTypeDialog() {
        // 横向居中的对话框
        if (phoneTypeDialog != null) {
            phoneTypeDialog.show();
        } else {
            phoneTypeDialog = new Dialog(SubmitCoupleBugActivity.this, R.style.ActionSheetDialogStyle2);
            View view = LayoutInflater.from(SubmitCoupleBugActivity.this).inflate(R.layout.dialog_couple_phone_type, null);

            phoneTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            phoneTypeDialog.setContentView(view);
            phoneTypeDialog.setCanceledOnTouchOutside(true);

            Window dialogWindow = phoneTypeDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            // The dialog is shown before its views are looked up; Dialog.findViewById searches the
            // content view set above.
            phoneTypeDialog.show();


            LinearLayout bgLayout = (LinearLayout) phoneTypeDialog.findViewById(R.id.dialog_couple_phone_ll_type);
            ListView listView = (ListView) phoneTypeDialog.findViewById(R.id.dialog_couple_phone_type_lv);

            // Night colours are applied only when the dialog is first built, not each time it is
            // shown again.
            if (AppUtil.getIsnotifynew(getApplicationContext())) {
                NightModeUtils.setBackGroundColor(getApplicationContext(),bgLayout,2);
                NightModeUtils.setBackGroundColor(getApplicationContext(),listView,2);
            }

            phoneTypeAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, phoneTypeNames);
            listView.setAdapter(phoneTypeAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the parallel lists. For example, position 1 takes
                    // phoneTypeNames[1] and phoneTypeIds[1] and sets selectedPhoneIndex to 1,
                    // which message 2 uses to load that phone's rom_list.
                    selectedPhoneType = phoneTypeNames.get(position);
                    selectedPhoneTypeId = phoneTypeIds.get(position);
                    selectedPhoneIndex = position;
                    handler.sendEmptyMessage(2);
                    phoneTypeText.setText(selectedPhoneType);
                    romText.setText("请选择系统版本");
                    phoneTypeDialog.dismiss();

                }
            });

        }
    }

    /**
     * Reuses the phone dialog's layout with a different title. Its adapter wraps romNames, which
     * message 2 refills in place for the chosen phone.
     */
    private void showRomDialog() {
        // 横向居中的对话框
        if (romDialog != null) {
            romDialog.show();
        } else {
            romDialog = new Dialog(SubmitCoupleBugActivity.this, R.style.ActionSheetDialogStyle2);
            View view = LayoutInflater.from(SubmitCoupleBugActivity.this).inflate(R.layout.dialog_couple_phone_type, null);

            romDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            romDialog.setContentView(view);
            romDialog.setCanceledOnTouchOutside(true);

            Window dialogWindow = romDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            romDialog.show();

            LinearLayout bgLayout = (LinearLayout) romDialog.findViewById(R.id.dialog_couple_phone_ll_type);
            ListView listView = (ListView) romDialog.findViewById(R.id.dialog_couple_phone_type_lv);
            TextView title = (TextView) romDialog.findViewById(R.id.dialog_couple_phone_type_title);
            title.setText("选择版本号");

            if (AppUtil.getIsnotifynew(getApplicationContext())) {
                NightModeUtils.setBackGroundColor(getApplicationContext(),bgLayout,2);
                NightModeUtils.setBackGroundColor(getApplicationContext(),title,2);
                NightModeUtils.setBackGroundColor(getApplicationContext(),listView,2);
            }
            romAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, romNames);
            listView.setAdapter(romAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("分类====:" + position);

                    // The position indexes the ROM name and id lists, which are refilled together,
                    // so both come from the same entry.
                    selectedRom = romNames.get(position);
                    selectedRomId = romIds.get(position);
                    romText.setText(selectedRom);
                    romDialog.dismiss();
                }
            });

        }
    }

    /**
     * selectedPhoneType starts as "", so the submit check fails until a phone is picked. Both ROM
     * fields start as "" and are sent as they are if no ROM is picked.
     */
    private String selectedPhoneType = "";
    private String selectedPhoneTypeId = "";
    private TextView phoneTypeText;
    private String selectedRom = "";
    private String selectedRomId = "";
    private TextView romText;
    private int selectedPhoneIndex = 0;
    private TextView probText;
    /**
     * The default "1" matches the first rate label, so a report sent without opening the rate
     * dialog still carries sug_rate.
     */
    private String rateLevel = "1";

    /**
     * Follows the same build-once, show-again pattern as the phone dialog, over the fixed
     * probabilities array.
     */
    private void showProbDialog() {
        // 横向居中的对话框
        if (probDialog != null) {
            probDialog.show();
        } else {
            probDialog = new Dialog(SubmitCoupleBugActivity.this, R.style.ActionSheetDialogStyle2);
            View view = LayoutInflater.from(SubmitCoupleBugActivity.this).inflate(R.layout.dialog_couple_phone_type, null);

            probDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            probDialog.setContentView(view);
            probDialog.setCanceledOnTouchOutside(true);

            Window dialogWindow = probDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            probDialog.show();

            TextView title = (TextView) probDialog.findViewById(R.id.dialog_couple_phone_type_title);
            ListView listView = (ListView) probDialog.findViewById(R.id.dialog_couple_phone_type_lv);
            LinearLayout bgLayout = (LinearLayout) probDialog.findViewById(R.id.dialog_couple_phone_ll_type);
            if (AppUtil.getIsnotifynew(getApplicationContext())) {
                NightModeUtils.setBackGroundColor(getApplicationContext(),bgLayout,2);
                NightModeUtils.setBackGroundColor(getApplicationContext(),title,2);
                NightModeUtils.setBackGroundColor(getApplicationContext(),listView,2);
            }
            title.setText("复现概率");
            probAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, probabilities);
            listView.setAdapter(probAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Turns the list position into the sent level: position 0 gives "1" and
                    // position 3 gives "4".
                    rateLevel = String.valueOf(position + 1);
                    probText.setText(probabilities[position]);
                    probDialog.dismiss();
                }
            });

        }
    }

    /**
     * The default "1" matches the first severity label and is sent as sug_level if the severity
     * dialog is never used.
     */
    private String levelValue = "1";
    private TextView gradeText;

    /**
     * Follows the same build-once, show-again pattern, over the fixed gradeLevels array.
     */
    private void showGradeDialog() {
        // 横向居中的对话框
        if (gradeDialog != null) {
            gradeDialog.show();
        } else {
            gradeDialog = new Dialog(SubmitCoupleBugActivity.this, R.style.ActionSheetDialogStyle2);
            View view = LayoutInflater.from(SubmitCoupleBugActivity.this).inflate(R.layout.dialog_couple_phone_type, null);

            gradeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            gradeDialog.setContentView(view);
            gradeDialog.setCanceledOnTouchOutside(true);

            Window dialogWindow = gradeDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            gradeDialog.show();

            TextView title = (TextView) gradeDialog.findViewById(R.id.dialog_couple_phone_type_title);
            ListView listView = (ListView) gradeDialog.findViewById(R.id.dialog_couple_phone_type_lv);
            LinearLayout bgLayout = (LinearLayout) gradeDialog.findViewById(R.id.dialog_couple_phone_ll_type);

            if (AppUtil.getIsnotifynew(getApplicationContext())) {
                NightModeUtils.setBackGroundColor(getApplicationContext(),bgLayout,2);
                NightModeUtils.setBackGroundColor(getApplicationContext(),title,2);
                NightModeUtils.setBackGroundColor(getApplicationContext(),listView,2);
            }

            title.setText("复现概率");
            gradeAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, gradeLevels);
            listView.setAdapter(gradeAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 gives "1" and position 4 gives "5".
                    levelValue = String.valueOf(position + 1);
                    gradeText.setText(gradeLevels[position]);
                    gradeDialog.dismiss();
                }
            });

        }
    }

    /**
     * backSelectBean is the last parsed model-list reply. phoneList is its phone_list, which
     * messages 1 and 2 read.
     */
    private CoupleBackSelectBean backSelectBean;
    private ArrayList<CoupleBackSelectBean.PhoneList> phoneList;

    //加载手机型号列表
    private void loadPhoneModels() {


        // Sends mod=forum_section and act=product_model_base. On success, phoneList is assigned
        // before message 1 is sent, so the handler reads the new list.
        executeRequest(new FormBody.Builder()
                .add("mod", "forum_section")
                .add("act", "product_model_base").build()).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        System.out.println("请求失败----");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisible(false);
                                showToast("获取数据失败，请稍后再试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        try {
                            backSelectBean = gson.fromJson(response.body().string(), CoupleBackSelectBean.class);
                            System.out.println(backSelectBean.toString());
                            // Only errCode "0" stores the list and sends message 1; any other
                            // code, or a parse error, sends nothing.
                            if (backSelectBean.errCode.equals("0")) {
                                phoneList = backSelectBean.phone_list;
                                handler.sendEmptyMessage(1);
                            }

                        } catch (Exception e) {


                        }

                    }
                }
        );
    }

    private EditText explainEdit;
    private TextView submitText;

    //提交
    private void submitBug() {

        System.out.println("subject:"+titleEdit.getText().toString()+"  fid:"+typeId+" phone_type:"+selectedPhoneTypeId+" rom:"+selectedRomId+
        "  message:"+describeEdit.getText().toString()+"  sug_des:"+stepEdit.getText().toString() +"  sug_rate:"+rateLevel+"  sug_level:"+levelValue+"  sug_more:"+explainEdit.getText().toString()+
        "  mobile_number:"+telEdit.getText().toString() +"  qq_number:"+qqEdit.getText().toString() + "  images："+imageUrls);


        executeRequest(new FormBody.Builder()
                .add("mod", "forum_section")
                .add("act", "post_bug").
                        add("uid", getUid())
                .add("token", getToken4())
                .add("subject", titleEdit.getText().toString())
                .add("fid", typeId)
                .add("phone_type", selectedPhoneTypeId)
                .add("rom", selectedRomId)
                .add("message", describeEdit.getText().toString())
                .add("sug_des", stepEdit.getText().toString())
                .add("sug_rate", rateLevel)
                .add("sug_level", levelValue)
                .add("sug_more", explainEdit.getText().toString())
                .add("mobile_number", telEdit.getText().toString())
                .add("qq_number",qqEdit.getText().toString())
                .add("images",imageUrls.toString()).build()).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        System.out.println("请求失败----");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisible(false);
                                showToast("获取数据失败，请稍后再试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        try {
                            // The reply is parsed on the network thread and stored in baseBean,
                            // which message 6 then reads.
                            baseBean = gson.fromJson(response.body().string(), BaseBean.class);
                            System.out.println(baseBean.toString());
                            handler.sendEmptyMessage(6);

                        } catch (Exception e) {


                        }

                    }
                }
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            // Code 88 comes from openImagePicker. Instead of reading grantResults, this re-checks
            // all three permissions, then opens the picker with compression on. If any permission
            // is still missing, it shows a toast pointing to system settings.
            case 88:
                try {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == 0
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == 0
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
                        compressImage = true;
                        Intent intent = new Intent(SubmitCoupleBugActivity.this, MultiImageSelectorActivity.class);
                        // 是否显示拍摄图片
                        intent.putExtra("show_camera", true);
                        // 最大可选择图片数量
                        intent.putExtra("max_select_count", 9);
                        // 选择模式
                        intent.putExtra("select_count_mode", 1);
                        startActivityForResult(intent, 21);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "请在设置中手动开启应用拍照和外置内存读写权限", 1000);
                    }
                } catch (Exception ex) {
                    System.out.println("MultiImageSelectorActivity+onRequestPermissionsResult:" + ex.toString());
                }
                break;
        }
    }
}
