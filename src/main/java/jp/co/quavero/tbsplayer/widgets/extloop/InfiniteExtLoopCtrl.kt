package jp.co.quavero.tbsplayer.widgets.extloop

/**
 * エクステンドループ「無限」コントローラ。
 * 実数の N 倍の無限リストとするコントローラ
 * @param realCount 実数
 */
class InfiniteExtLoopCtrl(private val realCount: Int) : ExtLoopCtrl {
    override fun getRealCount() = realCount

    /** 実数の N 倍の無限リストとする */
    override fun getCount() = Int.MAX_VALUE

    /** 上記無限リストの中心座標 */
    private val center = getCount()/2 - getCount()/2%realCount

    override fun getCenter() = center

    override fun toRealPosition(virtPosition: Int) = virtPosition % realCount

    /**
     * center is a multiple of realCount, so toRealPosition(toVirtPosition(r)) returns r. A
     * realCount of zero throws on construction.
     */
    override fun toVirtPosition(realPosition: Int) = center + realPosition
}
