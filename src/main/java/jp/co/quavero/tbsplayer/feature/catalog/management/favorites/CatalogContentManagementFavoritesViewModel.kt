/*
 * Holds the favorites screen's editing state as LiveData and derives from it which of four toolbar
 * buttons are hidden. beginEdit, clearSelected, endEdit and updateHasChecked each set isEdit
 * and/or hasChecked, then recompute all four visibility flags so observing views stay consistent.
 * It also logs a thumbnail-click analytics event.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository
import jp.co.quavero.tbsplayer.model.fa.FaFavoriteThumbnailClick
import jp.co.quavero.tbsplayer.util.auth.LoginHelper

class CatalogContentManagementFavoritesViewModel(
    private val faRepository: FirebaseAnalyticsRepository,
    val progress: MutableLiveData<Boolean>,
    val noContents: MutableLiveData<Boolean>,
    val isEdit: MutableLiveData<Boolean>,
    val hasChecked: MutableLiveData<Boolean>,
    val clearSelectedButtonIsInvisible: MutableLiveData<Boolean>,
    val beginEditButtonIsInvisible: MutableLiveData<Boolean>,
    val deleteSelectedButtonIsInvisible: MutableLiveData<Boolean>,
    val endEditButtonIsInvisible: MutableLiveData<Boolean>,
) : ViewModel() {

    /**
     * Used for injection. It starts outside edit mode with nothing checked, so only the begin-edit
     * button is visible, the same result updateEditButtonVisibility gives for that state.
     */
    @Inject
    constructor(faRepository: FirebaseAnalyticsRepository) : this(
        faRepository,
        progress = MutableLiveData<Boolean>(false),
        noContents = MutableLiveData<Boolean>(false),
        isEdit = MutableLiveData(false),
        hasChecked = MutableLiveData(false),
        clearSelectedButtonIsInvisible = MutableLiveData(true),
        beginEditButtonIsInvisible = MutableLiveData(false),
        deleteSelectedButtonIsInvisible = MutableLiveData(true),
        endEditButtonIsInvisible = MutableLiveData(true),
    )

    fun sendFavoriteThumbnailClickEvent(programId: String) {
        // When no user is logged in, the elvis return exits before the event is built, so nothing
        // is logged.
        FaFavoriteThumbnailClick(
            programId = programId,
            userId = LoginHelper.userId ?: return
        ).logEvent(faRepository.fa)
    }

    /**
     * Stays in edit mode and only resets the checked flag, which leaves the same state as
     * beginEdit.
     */
    fun clearSelected() {
        isEdit.value = true
        hasChecked.value = false
        updateEditButtonVisibility()
    }

    fun beginEdit() {
        isEdit.value = true
        hasChecked.value = false
        updateEditButtonVisibility()
    }

    fun endEdit() {
        isEdit.value = false
        hasChecked.value = false
        updateEditButtonVisibility()
    }

    fun updateHasChecked(hasChecked: Boolean) {
        this.hasChecked.value = hasChecked
        updateEditButtonVisibility()
    }

    /**
     * Not editing shows only begin-edit; editing with nothing checked shows only end-edit; editing
     * with something checked shows clear-selected and delete-selected. If isEdit is null, or
     * hasChecked is null while editing, no branch matches and the flags stay unchanged.
     */
    private fun updateEditButtonVisibility() {
        if (isEdit.value == false) {
            clearSelectedButtonIsInvisible.value = true
            endEditButtonIsInvisible.value = true
            deleteSelectedButtonIsInvisible.value = true
            beginEditButtonIsInvisible.value = false
        } else {
            if (isEdit.value == true && hasChecked.value == false) {
                clearSelectedButtonIsInvisible.value = true
                endEditButtonIsInvisible.value = false
                deleteSelectedButtonIsInvisible.value = true
                beginEditButtonIsInvisible.value = true
            } else {
                if (isEdit.value == true && hasChecked.value == true) {
                    clearSelectedButtonIsInvisible.value = false
                    endEditButtonIsInvisible.value = true
                    deleteSelectedButtonIsInvisible.value = false
                    beginEditButtonIsInvisible.value = true
                }
            }
        }
    }
}
