/*
 * Answers questions about the device by looking up installed packages and accounts: which ROM kind
 * it is, what version of the accounts package is installed, and whether an account of one type is
 * signed in. The version checks all go through getPackageInfo and getVersionCode. A missing
 * package therefore reads as version 0 and fails every threshold.
 */
package cn.dradaria.oauthsdk.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;


public class PackageUtils {

    public static final String NUBIA_ACCOUNTS_PACKNAME = "cn.dradaria.accounts";

    private static final int NEW_ACCOUNT_INTENT = 526;

    public static final int NUBIA_ACCOUNTS_SUPPORT_OAUTH = 450;

    public static final int NUBIA_ACCOUNTS_SUPPORT_WEB_SYN_LOGIN = 509;
    
    /**
     * Cached ROM result shared by all callers; -1 means not yet known.
     */
    private static int mAccountFromRom = -1;
    public static final int ACCOUNT_FROM_ROM_NUBIA = 0;
    public static final int ACCOUNT_FROM_ROM_ZTE = 1;

    public static int getIsZteOrNubiaRom(Context context){
    	// Only a found kind is cached. When neither check matches, the field stays -1, the method
    	// returns -1 and both checks run again on the next call.
    	if (mAccountFromRom!=-1){
    	    return mAccountFromRom;	
    	}
    	if (RomUtils.isNubiaRom(context)){
            mAccountFromRom = ACCOUNT_FROM_ROM_NUBIA;
       }else if (RomUtils.isZteRom(context)){
           mAccountFromRom = ACCOUNT_FROM_ROM_ZTE;
       }
    	return mAccountFromRom;
    }

    public static PackageInfo getPackageInfo(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
        	// A missing package throws NameNotFoundException, which is swallowed, so the method
        	// returns null.
        	pi = pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pi;
    }

    public static int getVersionCode(Context context, String pkgName) {
        PackageInfo pi = getPackageInfo(context, pkgName);
        if (pi != null) {
            return pi.versionCode;
        }
        return 0;
    }

    @SuppressLint("InlinedApi")
	public static boolean isCheckAccountPermisson(Context context){
        return true;
    }

    public static boolean isAccountLogin(Context context){
        AccountManager mAccountManager = AccountManager.get(context);
        try{
            // Any exception from the account query is caught and logged, and the method then
            // returns false. One or more accounts of this type count as signed in.
            Account[] accounts = mAccountManager.getAccountsByType("com.ztemt");
            if (accounts!=null && accounts.length>0){
                LogUtil.d("PackageUtils",accounts[0].toString()) ;
                return true;
            }else{
                LogUtil.d("PackageUtils","com.ztemt account is null");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isNewAccountIntent(Context context){
        int version = getVersionCode(context, NUBIA_ACCOUNTS_PACKNAME);
        // Versions compare with >=, so version 509 passes the 450 and 509 checks below but fails
        // this 526 one.
        if (version >= NEW_ACCOUNT_INTENT) {
            return true;
        }
        return false;
    }

    public static boolean isNubiaSupportOAuthVersion(Context context) {
        int version = getVersionCode(context, NUBIA_ACCOUNTS_PACKNAME);
        if (version >= NUBIA_ACCOUNTS_SUPPORT_OAUTH) {
            return true;
        }
        return false;
    }


    public static boolean isNubiaSupportWebSynLogin(Context context) {
        int version = getVersionCode(context, NUBIA_ACCOUNTS_PACKNAME);
        if (version >= NUBIA_ACCOUNTS_SUPPORT_WEB_SYN_LOGIN) {
            return true;
        }
        return false;
    }

}
