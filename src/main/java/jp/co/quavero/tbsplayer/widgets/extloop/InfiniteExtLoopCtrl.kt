package jp.co.quavero.tbsplayer.widgets.extloop

/**
 * エクステンドループ「無限」コントローラ。
 * 実数の N 倍の無限リストとするコントローラ
 * @param realCount 実数
 */
class InfiniteExtLoopCtrl(realCount: Int) : ExtLoopCtrl {
    override val realCount = realCount

    /** 実数の N 倍の無限リストとする */
    override val count = Int.MAX_VALUE

    /** 上記無限リストの中心座標 */
    override val center = count/2 - count/2%realCount

    override fun toRealPosition(virtPosition: Int) = virtPosition % realCount

    /**
     * center is a multiple of realCount, so toRealPosition(toVirtPosition(r)) returns r. A
     * realCount of zero throws on construction.
     */
    override fun toVirtPosition(realPosition: Int) = center + realPosition
}
