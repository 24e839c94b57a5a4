/*
 * Asks the system to grant runtime permissions to a given package by calling the static method
 * requestPackagePermissions of android.app.PermissionRequester through reflection. The result
 * arrives later as a Handler.Callback message, which CallbackAdapter unwraps into a Bundle for the
 * caller's PermissionCallback. When that class or method is absent, or the call throws, it logs
 * and returns -1.
 */
package cn.dradaria.bbs.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 请求指定包名应用权限工具类
 */
  public class PermissionRequestUtil {

     private static final String TAG ="PermissionRequestUtil";
     private static final String CLASSNAME ="android.app.PermissionRequester";
     private static final String METHODNAME ="requestPackagePermissions";

     /**
     * 请求允许应用运行过程使用权限
     * @param packageName 将要权限申请的应用包名
     * @param permissions 需要申请的权限
     * @return 系统调用的返回值，-1表示当前系统不支持该操作
     */
     public static int requestPackagePermission(final String packageName, String[] permissions, final PermissionCallback callback) {

         // Bad arguments throw at once rather than returning -1; the permissions array is passed
         // on without any check.
         if(TextUtils.isEmpty(packageName) || callback == null) {
             throw new IllegalArgumentException("Bad args, please check packagename : "+packageName
                     +", callback : "+callback);
         }

         int retval = -1;
         try {
             Class mclass = Class.forName(CLASSNAME);
             if(null == mclass) {
                 Log.e(TAG, "Current system not support this operation.");
             } else {
                 // Found by its exact parameter types, so a system method whose signature differs
                 // in any type throws here and the catch leaves -1.
                 Method method = mclass.getDeclaredMethod(METHODNAME, String.class, String[].class,Handler.Callback.class);
                 method.setAccessible(true);
                 CallbackAdapter adapter = new CallbackAdapter(callback);
                 // The receiver is null because the method is static; the returned Integer is
                 // unboxed, and a negative value means the system did not take the request.
                 retval = (Integer) method.invoke(null, packageName,permissions,adapter);
                 if(retval < 0) {
                     Log.e(TAG, "System not reday process this operation.");
                 }
             }
         } catch (Exception e) {
             e.printStackTrace();
             Log.e(TAG, "Current system not support this operation."+e.getMessage());
         }
         return retval;
     }

     /**
     * 处理Handler.Callback回调的Adapter.把Handler.Callback回调转成PermissionCallback回调</br>
     * 抛出Bundle对象，包含系统处理结果
     */
     private static final class CallbackAdapter implements Handler.Callback {

         private final PermissionCallback callback;

         public CallbackAdapter(PermissionCallback callback) {
             this.callback = callback;
         }

         @Override
         public boolean handleMessage(Message msg) {
             if(callback != null) {
                 callback.onResult(msg.getData());
             }
             // Returning true marks the message handled; getData gives an empty Bundle when the
             // message carried none, so onResult always receives an object.
             return true;
         }
     }

     /**
      * 请求权限过程回调监听器，用于系统处理完成的回调
      * @see android.os.Handler.Callback 原理上使用的是注册Handler.Callback间接回调数据</br>
      */
     public interface PermissionCallback {
         /**
          * 系统处理完成回调
         * @param bundle 系统返回的处理结果
          */
         void onResult(Bundle bundle);
     }
}
