/*
 * Orders episodes by ascending episode number and places those with a number before those without
 * one. Two entries without numbers compare equal, so a stable sort keeps their input order.
 */
package jp.co.quavero.tbsplayer.feature.detail

import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

class EpisodeComparator : Comparator<CatalogsContentData> {
    override fun compare(lhs: CatalogsContentData, rhs: CatalogsContentData) = when {
        // Both numbers present: for example, 3 against 5 gives a negative result, so episode 3
        // sorts first.
        lhs.tv_episode_info?.episode_number != null && rhs.tv_episode_info?.episode_number != null -> {
            lhs.tv_episode_info.episode_number.compareTo(rhs.tv_episode_info.episode_number)
        }
        lhs.tv_episode_info?.episode_number != null && rhs.tv_episode_info?.episode_number == null -> {
            -1
        }
        lhs.tv_episode_info?.episode_number == null && rhs.tv_episode_info?.episode_number != null -> {
            1
        }
        else -> {
            0
        }
    }
}
