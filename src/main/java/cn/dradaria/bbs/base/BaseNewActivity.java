/*
 * Minimal portrait-locked base activity that inflates the subclass layout, registers itself with
 * MainApplication and supplies an empty click handler that subclasses may override.
 */
package cn.dradaria.bbs.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cn.dradaria.bbs.MainApplication;

import java.lang.reflect.Field;

public abstract class BaseNewActivity extends AppCompatActivity implements View.OnClickListener {

    private Toast toast;
    private MainApplication app;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // On API 24 and above, the decor view's hidden semi-transparent status bar colour field is
        // set to transparent through reflection; any lookup or access failure keeps the default
        // and is ignored.
        if(Build.VERSION.SDK_INT >= 24){
            try {
                Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(),Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {

            }
        }


        app = (MainApplication) getApplication();
        app.addActivity(this);
        MainApplication.trimActivities();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    protected abstract int getLayoutId();

    /**
     * Empty by default, so a subclass needs to override it only when it handles clicks.
     */
    @Override
    public void onClick(View view) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        toast = null;
    }

}
