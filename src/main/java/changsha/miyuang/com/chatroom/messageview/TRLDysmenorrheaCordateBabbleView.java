/*
 * A chat-room message view that, on construction, inflates its layout directly into itself through
 * the base class's RelativeLayout. Its four string fields stay null until their matching
 * init-style method assigns a fixed literal, and each getter returns the current value. setContent
 * is overridden with an empty body, so a message passed to this view does not change what the
 * inflated layout shows.
 */
package changsha.miyuang.com.chatroom.messageview;

import android.content.Context;
import android.view.LayoutInflater;

import changsha.miyuang.com.R;

import io.rong.imlib.model.MessageContent;

public class TRLDysmenorrheaCordateBabbleView extends TRLEmbrangleHabitableView {
    private String beastly_fley_thelma;
    private String valeta_unyoke_deliberative;
    private String beseem_radula_scioptic;
    private String heroicomic_clubhand_untruss;

    public TRLDysmenorrheaCordateBabbleView(Context context) {
        super(context);
        // Passing this as the root attaches the inflated views as children of this RelativeLayout,
        // so the view shows content as soon as it is constructed.
        LayoutInflater.from(getContext()).inflate(R.layout.trl_overgrow_eagle_view, this);
    }

    /**
     * Returns null if init_beastly_fley_thelma has not run yet; the same holds for the other
     * getters in this class.
     */
    public String get_the_beastly_fley_thelma() {
        return beastly_fley_thelma;
    }
    /**
     * Repeated calls reassign the same literal, so calling more than once has no further effect.
     */
    public void init_beastly_fley_thelma(){
        beastly_fley_thelma = "衔马嚼子；尾马尾巴。马嚼子接着马尾巴。形容一个紧跟着一个，成单行前进。";
    }
    public String get_the_valeta_unyoke_deliberative() {
        return valeta_unyoke_deliberative;
    }
    public void generic_valeta_unyoke_deliberative(){
        valeta_unyoke_deliberative = "海底世界～，光是已知的动物就有三万多种。";
    }

    public String get_the_beseem_radula_scioptic() {
        return beseem_radula_scioptic;
    }
    public void renewal_beseem_radula_scioptic(){
        beseem_radula_scioptic = "比喻山河险固之地。同百二山河”。";
    }
    public String get_the_heroicomic_clubhand_untruss() {
        return heroicomic_clubhand_untruss;
    }
    public void initialization_heroicomic_clubhand_untruss(){
        heroicomic_clubhand_untruss = "将军 北方仓粮占据,六马十二兵 等待你光临,胡琴 诉说英勇事迹,败军 向南远北方离,家乡 在那美的远方,期望在身上 梦想在流浪,肩上 剩下的能量,还能撑到什么地方,等待良人归来那一刻 眼泪为你唱歌,在我离你远去哪一天 蓝色的雨下在我眼前,骄傲的泪 不敢弃守我眼睛,在我离你远去哪一天 灰色的梦睡在我身边,我早就该习惯没有你的夜 勇敢的面对,赤壁 烽火连天战役,只挂掉我们 七万个兄弟,长江 水面写日记,连你也能看见涟漪,家乡 在那美的远方,泪水背着光 安静而悲伤,肩上 剩下的能量,还能撑到什么地方,等待良人归来那一刻 眼泪为你唱歌,在我离你远去哪一天 蓝色的雨下在我眼前,骄傲的泪 不敢弃守我眼睛,在我离你远去哪一天 灰色的梦睡在我身边,我早就该习惯没有你的夜 勇敢的面对,我试着面对 灰色的夜 还在眼前,等待良人归来那一刻 眼泪为你唱歌,在我离你远去哪一天 蓝色的雨下在我眼前,骄傲的泪 不敢弃守我眼睛,在我离你远去哪一天 灰色的梦睡在我身边,我早就该习惯没有你的夜 勇敢的面对";
    }

    /**
     * Neither argument is read, so messages routed to this view leave its layout as the XML
     * defines it.
     */
    @Override
    public void setContent(MessageContent data,String userInfo) {
    }
}
