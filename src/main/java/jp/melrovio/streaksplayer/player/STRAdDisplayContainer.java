/*
 * Works with an IMA display container's companion ad slots by the ViewGroup each slot renders
 * into. One method reports whether the slot bound to a given container is filled. The other
 * rebinds that slot to a new FrameLayout carrying the old layout parameters. Slots are matched by
 * reference identity, and only the first match is used.
 */
package jp.melrovio.streaksplayer.player;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.BaseDisplayContainer;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * GoogleIMA 広告再生用のコンテナー
 */
public class STRAdDisplayContainer {

    /**
     * May be null, and both methods check it before touching the slots.
     */
    private final BaseDisplayContainer container;

    /**
     * @param container IMAの表示コンテナ
     */
    public STRAdDisplayContainer(BaseDisplayContainer container) {
        this.container = container;
    }

    /**
     * CompanionAdSlotリストの中から指定のコンテナを持つスロットを探し、広告で埋まっているかを返す
     * @param adContainer 実コンテナー
     * @return 該当スロットが広告で埋まっていればtrue
     */
    public boolean isFilled(ViewGroup adContainer) {
        if(container == null) {
            // コンテナ未設定
            return false;
        }
        // The slot collection is copied before iterating, and the first slot whose container is
        // the same object decides the result.
        List<CompanionAdSlot> slots = new ArrayList<>(container.getCompanionSlots());
        for (CompanionAdSlot slot : slots)
        {
            if (slot.getContainer() == adContainer)
            {
                return slot.isFilled();
            }
        }
        return false;
    }

    /**
     * 指定のコンテナを持つ最初のCompanionAdSlotのコンテナを、新しく作成したコンテナに差し替える
     * @param adContainer 広告再生コンテナー
     * @param context コンテキスト
     * @return 新しく作成したコンテナー
     */
    public ViewGroup resetCompanionAdContainer(ViewGroup adContainer, Context context) {
        // 作る
        FrameLayout adContainerNew = new FrameLayout(context);
        // サイズ指定（元のコンテナからコピー）
        adContainerNew.setLayoutParams(adContainer.getLayoutParams());
        if(container != null) {
            // 新しいコンテナーへ入れ替え
            for (CompanionAdSlot slot : container.getCompanionSlots())
            {
                // Only the first matching slot is rebound. The new FrameLayout is not added to any
                // parent here, and when nothing matches it is returned bound to no slot.
                if (slot.getContainer() == adContainer)
                {
                    slot.setContainer(adContainerNew);
                    break;
                }
            }
        }
        return adContainerNew;
    }
}
