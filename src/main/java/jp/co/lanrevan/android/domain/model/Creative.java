/*
 * Holds one creative's identifiers and up to two media. adMedia is typed as the base class, so it
 * may hold a subclass such as LinearAdMedia, and companions sit in their own slot.
 */
package jp.co.lanrevan.android.domain.model;

/**
 * A VAST Creative: its ids and its media.
 */
public class Creative {
    private String id;
    /**
     * The sequence is kept as the attribute string, unparsed.
     */
    private String sequence;
    private String adId;
    private UniversalAdId universalAdId;
    /**
     * Because the field is typed as BaseAdMedia, reading linear fields needs an instanceof check
     * and a cast.
     */
    private BaseAdMedia adMedia;
    private CompanionAdsAdMedia companionAdMedia;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getSequence() { return sequence; }
    public void setSequence(String sequence) { this.sequence = sequence; }
    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    public UniversalAdId getUniversalAdId() { return universalAdId; }
    public void setUniversalAdId(UniversalAdId universalAdId) { this.universalAdId = universalAdId; }
    public BaseAdMedia getAdMedia() { return adMedia; }
    public void setAdMedia(BaseAdMedia adMedia) { this.adMedia = adMedia; }
    public CompanionAdsAdMedia getCompanionAdMedia() { return companionAdMedia; }
    public void setCompanionAdMedia(CompanionAdsAdMedia companionAdMedia) { this.companionAdMedia = companionAdMedia; }
}
