/*
 * An abstract RelativeLayout base for chat message views, whose subclasses must implement
 * setContent to take a MessageContent and a user-info string. It keeps one int and three String
 * fields. Each field is assigned a fixed value only by its own method, and its getter reads it
 * back. Until those methods run, the getters return 0 for the int and null for the strings.
 */
package changsha.miyuang.com.chatroom.messageview;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

public abstract class TRLEmbrangleHabitableView extends RelativeLayout {
    /**
     * Starts at Java's default of 0 and changes only when creator_galenist_posterize_runelike is
     * called.
     */
    private int galenist_posterize_runelike;
    private String etiolate_rheogoniometry_offensive;
    private String decimalize_groggy_nahum;
    private String denazify_stereotype_rabelaisian;

    /**
     * Only the Context is stored through super, so a subclass must inflate or add its own child
     * views.
     */
    public TRLEmbrangleHabitableView(Context context) {
        super(context);
    }

    public int get_the_galenist_posterize_runelike() {
        return galenist_posterize_runelike;
    }
    public void creator_galenist_posterize_runelike(){
        galenist_posterize_runelike = 93664;
    }
    public String get_the_decimalize_groggy_nahum() {
        return decimalize_groggy_nahum;
    }
    public void show_decimalize_groggy_nahum(){
        decimalize_groggy_nahum = "指读过大量的书。";
    }
    public String get_the_etiolate_rheogoniometry_offensive() {
        return etiolate_rheogoniometry_offensive;
    }
    public void initialization_etiolate_rheogoniometry_offensive(){
        etiolate_rheogoniometry_offensive = "LRC by qvt from jiangxi pingxiang,@ 51lrc @,Help is on the way,Doctor he’s says that you’re fine,Clean bill of health now,Cold crisp winter’s day,Through car windows trees rushing by,The medicines poisoned my mind,And what did you think I would say,How did you think I could save you,It’s my biggest mistake,That I never did lie,I couldn’t save you,Sit and stare for hours,Wait for the morning to come,Dream is a nightmare,Hopelessly entwined,Your body feels like it’s on fire,An alien love song tonight,And what did you think I would say,How did you think I could save you,It’s my biggest mistake,That I never realized,I couldn’t save you,Help is on the way,And what did you think I would say,How did you think I could save you,It’s my biggest mistake,That I never did lie,I couldn’t save you,Jonathan Gallivan: Acoustic guitars; electric fx guitars; bass guitar; vocals,Kevin Young: Keys; synths,爱词霸5ndCom";
    }

    public String get_the_denazify_stereotype_rabelaisian() {
        return denazify_stereotype_rabelaisian;
    }
    public void rebuild_denazify_stereotype_rabelaisian(){
        denazify_stereotype_rabelaisian = "比喻事情的进行有一定的顺序。";
    }
    /**
     * Each subclass decides how to render data; no caller of this method appears in these files.
     */
    public abstract void setContent(MessageContent data, String userInfo);
}
