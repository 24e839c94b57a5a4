/*
 * Hosts a WebView photo-sharing feed inside NavActivity. It loads a forum page whose query carries
 * the network type, night-mode flag and picture mode, and registers this fragment as the page's
 * script bridge so the page can open native screens, request login, save images and pick photos.
 * Picked images are resized, saved as jpg, base64-encoded and posted one request per image. Each
 * response replaces a numeric placeholder in uploadedUrls, and once none remain the joined list is
 * pushed back into the page. Local broadcasts restyle or reload the page, and messageHandler moves
 * those updates onto its own thread. loadData depends on the views and handlers that
 * onActivityCreated sets up first.
 */
package cn.dradaria.bbs.ui.fragments;

import okhttp3.Call;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.NewBaseFragment;
import cn.dradaria.bbs.bean.UpLoadBean;
import cn.dradaria.bbs.ui.activity.AuthenticationActivity;
import cn.dradaria.bbs.ui.activity.forum.ForumSendActivity;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.common.CommonWebActivity;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.activity.me.MeOtherActivity;
import cn.dradaria.bbs.ui.view.multi_image_selector.MultiImageSelectorActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.BitMapInfo;
import cn.dradaria.bbs.utils.FileUtils;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.baseUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LoveShootFragment extends  NewBaseFragment {

    private RelativeLayout bgLayout;
    private RelativeLayout titleLayout;
    private ImageView fabImage;
    private WebView webView;
    private LinearLayout noNetLayout;
    private TextView noNetLoadingText;
    private ProgressBar loadingProgress;
    //网络类型  3g  //wifi
    private String netType;
    //图片显示模式
    private String picModel;
    //夜间模式0关闭   1开启
    private String nightMode = "0";
    /**
     * Request code for the image picker, matched in onActivityResult so that other results are
     * ignored.
     */
    public final int REQUEST_IMAGE = 21;
    private final int sendRequestCode = 12343;
    /**
     * File paths returned by the picker. Its size is the number of upload responses expected
     * before the page is told about them.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private List<String> pendingPaths = new ArrayList<>();
    /**
     * One entry per selected image. Each starts as its index written as a string, such as "0", and
     * is replaced by the attachment address the server returns for that index.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private UpLoadBean upLoadBean;
    private UpLoadBean.LoadBean loadBean;
    /**
     * Appended after the addresses in the comma-separated string sent to the page.
     */
    private int imageCount;
    /**
     * Path of the jpg most recently written by uploadSelectedImages, which is read back for base64
     * encoding.
     */
    private String savedImagePath;
    /**
     * Set by the page through hello. It chooses the resize and save variants used before upload.
     */
    private boolean compressImages;
    /**
     * Cleared when the page first finishes loading, so later loadData calls do not reload the
     * feed.
     */
    private boolean needsLoad = true;
    /**
     * Both receivers are kept so that onDestroyView can unregister exactly the instances
     * registered in onActivityCreated.
     */
    private BroadcastReceiver nightModeReceiver;
    private BroadcastReceiver picModelReceiver;


    /**
     * The paths are embedded between single quotes in a javascript: URL. The caller runs it from
     * messageHandler rather than from the network thread, because a WebView is driven from the
     * thread that owns it.
     */
    public void toJsPaths(String paths ){
        //把上传后的图片路径传给js
        webView.loadUrl("javascript:appendImage('"+paths+"')");
    }

    @Override
    protected void loadData() {
        // Skipped once onPageFinished has set needsLoad to false. Until then each call recomputes
        // state and retries the load.
        if(needsLoad){
            loadingProgress.setVisibility(View.VISIBLE);
            initStateAndRetry();
            checkNetworkAndLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onActivityCreated. Setting the fields
        // to null means a second pass does not unregister again.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        if (nightModeReceiver != null) {
            broadcastManager.unregisterReceiver(nightModeReceiver);
            nightModeReceiver = null;
        }
        if (picModelReceiver != null) {
            broadcastManager.unregisterReceiver(picModelReceiver);
            picModelReceiver = null;
        }
        super.onDestroyView();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loveshoot_1, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be NavActivity. Its handler receives message 100 whenever
        // login is requested.
        navHandler = ((NavActivity) getActivity()).handler;
        initViews();
        // Applies day or night colors to the native views before any page content is shown.
        messageHandler.sendEmptyMessage(101);
        registerPicModelReceiver();
        registerNightModeReceiver();
    }



    /**
     * When offline, it shows the no-network layout instead of loading. That layout's retry text
     * calls this method again.
     */
    private void checkNetworkAndLoad() {
        if(baseUtil.isNetworkAvailable(getActivity())){
            loadWebPage();
        }else {
            noNetLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        titleLayout = (RelativeLayout) getActivity().findViewById(R.id.forg_love_title_rl_bg);
        bgLayout = (RelativeLayout) getActivity().findViewById(R.id.ap_bg);
        fabImage = (ImageView) getActivity().findViewById(R.id.ai_pi_iv_fb);
        webView = (WebView) getActivity().findViewById(R.id.detail_wv);
        noNetLayout = (LinearLayout) getActivity().findViewById(R.id.shoot_ll_no_net);
        noNetLoadingText = (TextView) getActivity().findViewById(R.id.shoot_tv_no_net_loading);
        loadingProgress = (ProgressBar) getActivity().findViewById(R.id.loves_load_pb);

        fabImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(baseUtil.isNetworkAvailable(getActivity())){
                    onStatEvent("23","爱拍-发爱拍");
                    // The user counts as logged in only when both token and uid are non-empty.
                    // Otherwise the host is asked to show login.
                    if(!"".equals(getToken()) && !"".equals(getUid())){
                        // Stored authentication status: "0" and "1" both open the send screen,
                        // "-1" opens the authentication page with page_type "2", and "-2" shows
                        // the prompt dialog. Any other value, including the "" default, does
                        // nothing.
                        switch (PrefsUtil.getString2(getActivity(),"Authentication" ,"")){
                            case "0" :
                                toSend();
                                break;
                            case "1" :
                                toSend();
                                break;
                            case "-1" :
                                Intent intent= new Intent(getContext(),AuthenticationActivity.class);
                                intent.putExtra("page_type","2");
                                startActivity(intent);
                                break;
                            case "-2" :
                                showAuthDialog();
                                break;
                        }
                    }else{
                        toLogin();
                    }
                }else{
                    showToast("网络不可用！");
                }
            }
        });
    }

    private  void  initStateAndRetry() {
        //网络类型赋值
        if(baseUtil.isWifi(getContext())){
            netType = "wifi";
        }else{
            netType = "3g";
        }
        //夜间模式赋值
        if(AppUtil.getIsnotifynew(getContext())){
            nightMode="1";
            messageHandler.sendEmptyMessage(101);
        }

        //图片显示模式赋值
        picModel = PrefsUtil.getString2(getContext(), "PIC_MODEL", "1");
        //网络重新加载
        noNetLoadingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noNetLayout.setVisibility(View.GONE);
                checkNetworkAndLoad();
            }
        });

    }

    private void loadWebPage() {
        loadingProgress.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
        //配置webview
        WebSettings webSettings = webView.getSettings();
        // Script is required both for the page and for the bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        // Removes script objects that some platform versions register by default, leaving the
        // bridge added below as the page's native entry point.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // netType, nightMode and picModel come from initStateAndRetry. The uid and token
        // parameters are sent blank.
        webView.loadUrl("https://forum.example/forum.php?mod=app_topic_index&uid= &token= &netModel="+netType+"&nightModel="+nightMode+"&picModel="+picModel);
        // Exposes this fragment's @JavascriptInterface methods to the page under a fixed object
        // name.
        webView.addJavascriptInterface(this , "nubia");
        webView.getSettings().setSavePassword(false);
        //加载完成
        webView.setWebViewClient(new WebViewClient(){
            @Override
            //作用，在点击超链接时不弹出手机自带浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the forum's own https host stay in this WebView, and any other link
                // opens CommonWebActivity. Returning true stops the WebView from navigating on its
                // own.
                if (isForumUrl(url)) {
                    view.loadUrl(url);
                } else {
                    Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                    intent.putExtra("link", url);
                    openIntent(intent);
                }
                return true;
            }
            // 页面加载结束后关闭进度条
            @Override
            public void onPageFinished(WebView view, String url) {
                // Marks the first load as done, which turns later loadData calls into no-ops.
                needsLoad = false;
                loadingProgress.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Example: an https URL on the forum host returns true, the same URL with http returns false
     * because of the scheme, and null returns false.
     */
    private boolean isForumUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "forum.example".equalsIgnoreCase(uri.getHost());
    }

    // 个人页面跳转
    @JavascriptInterface
    public void toMeOherActivity(String MeId){
        // Does nothing when the id is the current user's own uid.
        if(!TextUtils.equals(MeId, getUid())){
            Intent intent = new Intent(getActivity(), MeOtherActivity.class);
            intent.putExtra("OtherId",MeId);
            startActivity(intent);
        }
    }


    // 是否有网络
    @JavascriptInterface
    public boolean isNet(){
        // Lets the page check connectivity natively before it acts.
        return baseUtil.isNetworkAvailable(getActivity());
    }

    // 发送关注广播
    @JavascriptInterface
    public void toFollow(){
        // Sent only through the local broadcast manager, so only receivers in this process that
        // listen for this action react to it.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST_GUAN");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    Handler navHandler;
    //登录
    @JavascriptInterface
    public void toLogin(){
        // Message 100 asks the host activity's handler to start login, which is also the path used
        // by toSend and the publish button.
        navHandler.sendEmptyMessage(100);
    }

    //保存图片
    @JavascriptInterface
    public void toSaveBitmap(String url){
        // The download is only attempted while a network is available. Otherwise a toast is shown.
        if(baseUtil.isNetworkAvailable(getActivity())){
            BitMapInfo.downLoadBitmap(getActivity(),url);
        }else{
            showToast("网络不可用！");
        }
    }

    // 话题跳转
    @JavascriptInterface
    public void toShootDetailActivity(String id){
        // The id is passed as a string under "tid", with "forum" set to "topic" to mark the detail
        // type.
        Intent intent = new Intent(getActivity(), NewsForumDetailActivity.class);
        intent.putExtra("tid", ""+id);
        intent.putExtra("forum", "topic");
        openIntent(intent);
    }

    @JavascriptInterface
    public void toOtherLink(String link){
        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
        intent.putExtra("link",link);
        openIntent(intent);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment. Message
     * 101 restyles the views for day or night, and message 1 sends the finished upload list to the
     * page.
     */
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 101:
                    // Any failure while restyling is ignored, and the colors stay as they were.
                    try{
                        if(AppUtil.getIsnotifynew(getActivity())){
                            // Argument 2 selects the night palette and 1 selects the day palette,
                            // matching the stored night-mode flag.
                            NightModeUtils.setBackGroundColor(getActivity(),webView,2);
                            NightModeUtils.setBackGroundColor(getActivity(),bgLayout,2);
                            NightModeUtils.setTitleBackGroundColor(getActivity(),titleLayout,2);
                        }else{
                            NightModeUtils.setBackGroundColor(getActivity(),webView,1);
                            NightModeUtils.setBackGroundColor(getActivity(),bgLayout,1);
                            NightModeUtils.setTitleBackGroundColor(getActivity(),titleLayout,1);
                        }
                    }catch (Exception e){

                    }
                    break;
                case 1:
                    // Example: addresses [a, b] build "a,b,", the last comma is cut to give "a,b",
                    // and imageCount is appended to give "a,b,<imageCount>".
                    String imgPaths = "";
                    for (int i = 0; i < uploadedUrls.size(); i++) {
                        imgPaths +=  uploadedUrls.get(i) + ",";
                    }
                    imgPaths =  imgPaths.substring(0, imgPaths.length()-1)+ ","+imageCount;
                    toJsPaths(imgPaths);
                    break;
            }
        }
    };


    @JavascriptInterface
    public void toSend(){
        // Same login rule as the publish button: both uid and token must be non-empty, or message
        // 100 is sent to the host.
        if(!"".equals(getUid())  && !"".equals(getToken())){
            openActivity(ForumSendActivity.class);
        }else{
            navHandler.sendEmptyMessage(100);
        }
    }

    private Dialog authDialog;
    @JavascriptInterface
    public void hello(boolean bool) {
        // The flag is kept for uploadSelectedImages. The picker is opened with the camera shown,
        // up to 9 images and mode 1, and its result returns through onActivityResult.
        compressImages = bool;
        Toast.makeText(getActivity(), "打开图片选择器", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);

        // whether show camera
        intent.putExtra("show_camera", true);

        // max select image amount
        intent.putExtra("max_select_count", 9);

        // select mode
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    // 获取版本信息
    @JavascriptInterface
    public String getVersion(){
        // Returns the package versionCode as a string, or null if the lookup throws.
        String versionCode = null;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getActivity().getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = String.valueOf(packInfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void uploadSelectedImages() throws IOException {
        // A fresh list for each batch keeps addresses from an earlier selection out of this one.
        uploadedUrls = new ArrayList<>();
        Bitmap bitmap = null;
        for (int i = 0; i < selectedPaths.size(); i++) {
            String currentImage = selectedPaths.get(i);
            // Compression selects the revitionImageSize and saveBitmap pair, and the uncompressed
            // path uses the "original" pair.
            if(compressImages){
                bitmap = BitMapInfo.revitionImageSize(currentImage);
            }else{
                bitmap = BitMapInfo.originalrevitionImageSize(currentImage);
            }
            // The file name without folder or extension, so "/storage/pics/cat.png" becomes "cat".
            String imageName = currentImage.substring(currentImage.lastIndexOf("/")+1,currentImage.lastIndexOf("."));
            if(compressImages){
                FileUtils.saveBitmap(bitmap,imageName+"");
            }else{
                FileUtils.originalsaveBitmap(bitmap,imageName+"");
            }
            // Both save variants are read back from FileUtils.SDPATH plus the name with a .jpg
            // extension, and that file is what gets encoded.
            savedImagePath = FileUtils.SDPATH+imageName+".jpg";
            String imgs = BitMapInfo.imgToBase64(savedImagePath, null);
            // The index goes out as "th" so the response can be matched to this image's slot.
            uploadBase64Image(imgs , i+"");
            // The placeholder is the index as text. With at most 9 images the index is 0–8, so
            // every placeholder is exactly one character long.
            uploadedUrls.add(""+i);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled. Cancelled or unrelated results are ignored.
        if(resultCode==Activity.RESULT_OK&&requestCode==REQUEST_IMAGE){
            selectedPaths = data.getStringArrayListExtra("select_result");
            try {
                uploadSelectedImages();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Posts one image as form fields mod=upload, type=postBase64, imgs and th. The reply arrives
     * asynchronously on OkHttp's callback thread.
     */
    private void uploadBase64Image(String imgs ,String th) {
        FormBody request = new FormBody.Builder()
                .add("mod","upload")
                .add("type","postBase64")
                .add("imgs",imgs)
                .add("th",th).build();
        postRequest(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try{
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // The body is parsed as UpLoadBean. Its result carries the echoed index th and
                    // the stored attachment address.
                    upLoadBean = gson.fromJson(response.body().string(),UpLoadBean.class);
                    loadBean = upLoadBean.result;
                    // 用返回的地址替换对应序号的占位
                    uploadedUrls.set(loadBean.th,loadBean.attachment);
                    boolean flag = true;
                    for (int i = 0; i < uploadedUrls.size(); i++) {
                        if(uploadedUrls.get(i).length()==1){
                            flag = false;
                        }
                    }
                    // The list is sent only when it has one entry per selected path and no
                    // placeholders remain. Message 1 then hands the list to the handler's thread.
                    if(uploadedUrls.size()==selectedPaths.size() && flag){
                        messageHandler.sendEmptyMessage(1);
                    }
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * On CART_BROADCAST_LOVE it restyles the native views through message 101. When online, it
     * also calls the page's nightModel with 1 or 0 from the stored flag.
     */
    private void registerNightModeReceiver() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST_LOVE");
        BroadcastReceiver mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                messageHandler.sendEmptyMessage(101);
                if (baseUtil.isNetworkAvailable(getContext())) {
                    webView.getSettings().setSavePassword(false);
                    if(AppUtil.getIsnotifynew(getContext())){
                        webView.loadUrl("javascript:nightModel(1)");
                    }else{
                        webView.loadUrl("javascript:nightModel(0)");
                    }

                }
            }
        };
        nightModeReceiver = mItemViewListClickReceiver;
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    /**
     * On CART_BROADCAST_PIC it re-reads the stored picture mode and calls the page's reload with
     * it.
     */
    private void registerPicModelReceiver() {

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST_PIC");
        BroadcastReceiver mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                webView.getSettings().setSavePassword(false);
                // This local copy shadows the field, so the picModel field used in the page URL
                // keeps its earlier value.
                String picModel = PrefsUtil.getString2(getContext(), "PIC_MODEL", "1");
                webView.loadUrl("javascript:reload(" + picModel + ")");
            }
        };
        picModelReceiver = mItemViewListClickReceiver;
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    /**
     * Shown for authentication status "-2". Night colors are applied only when night mode is on,
     * and otherwise the layout's own colors stay.
     */
    private void showAuthDialog() {
        authDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle2);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_authentication_next, null);
        authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        authDialog.setContentView(v);
        authDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = authDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        authDialog.show();

        LinearLayout dialogLl = (LinearLayout) v.findViewById(R.id.auth_next_ll_bg);
        final TextView  dialogContext = (TextView) v.findViewById(R.id.auth_next_tv_context);
        final View viewOne = v.findViewById(R.id.auth_next_view_bg_one);
        final View viewTow = v.findViewById(R.id.auth_next_view_bg_two);
        TextView dialogelTextViewNo = (TextView) v.findViewById(R.id.dialog_aut_tv_no_at);
        TextView dialogelTextViewGo = (TextView) v.findViewById(R.id.dialog_aut_tv_go_at);
        if(AppUtil.getIsnotifynew(getActivity())){
            NightModeUtils.setPopGroundColor(getActivity(),dialogLl,2);
            NightModeUtils.setText1Color(getActivity(),dialogContext,2);
            NightModeUtils.setText1Color(getActivity(),dialogelTextViewGo,2);
            NightModeUtils.setViewGroundColor(getActivity(),viewOne,2);
            NightModeUtils.setViewGroundColor(getActivity(),viewTow,2);
        }
        // The "no" button only closes the dialog.
        dialogelTextViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        });

        // The "go" button opens the same authentication page as status "-1", with page_type "2",
        // and then closes the dialog.
        dialogelTextViewGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(getActivity(),AuthenticationActivity.class);
                intent.putExtra("page_type","2");
                startActivity(intent);
                authDialog.dismiss();
            }
        });
    }
}
