package cc.branerex.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cc.branerex.app.ui.OnboardingActivity;

/**
 * The README's start: the stand-in cloud on 127.0.0.1 with the server setting pointing at it, the
 * app started as the launcher starts it, and what its screen shows. Not part of the test run:
 * mvn -q test -Dtest=RunExample
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void start() throws Exception {
        System.out.println("IoT cloud stand-in at " + TestSupport.cloud().url());
        OnboardingActivity activity = TestSupport.launch(new Intent());
        TestSupport.waitFor(() -> !activity.getString(R.string.app_name).contentEquals(activity.getTitle()));
        print(activity);
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_sign_up);
        print(activity);
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null) {
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
