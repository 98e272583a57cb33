// Stand-in for the AnimationPlus library (rotate animation), written from this app's calls.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper {
    private Animation anim;

    /** Rotation from/to the given degrees around the view's centre; the end state is kept. */
    public void InitializeRotateCenter(BA ba, String eventName, float fromDegrees, float toDegrees, View v) {
        anim = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
    }

    public void setDuration(long ms) { anim.setDuration(ms); }

    public void Start(View v) { v.startAnimation(anim); }
}
