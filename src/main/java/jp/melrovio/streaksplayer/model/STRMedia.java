/*
 * Holds one playable media item: identifying strings, ad fields, an ordered list of STRSource
 * candidates, an offline flag, tracks and custom data. Instances come from Builder, whose build
 * passes the sources through STRMediaUtil.replaceAdSrc with the ad fields and macro prefix.
 * buildUpon copies an instance back into a Builder, so refreshBuild and other callers can derive a
 * modified copy. During playback the sources act as a fallback chain: getCurrentSource picks the
 * first usable one, setError marks a source as failed, and the next getCurrentSource call moves on
 * to a later candidate while canFallback reports whether one remains. The source list, ad fields
 * and offline flag can still change after construction through the setters and deprecated
 * mutators.
 */
package jp.melrovio.streaksplayer.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.melrovio.streaksplayer.enums.DeliveryMethod;
import jp.melrovio.streaksplayer.enums.DrmType;
import jp.melrovio.streaksplayer.util.STRMediaUtil;
import jp.melrovio.streaksplayer.util.STRUtil;

public class STRMedia implements Serializable {

	public static final String TAG = "STRMedia";
	private static final long serialVersionUID = 4671919814353760652L;

	/**
	 * Collects values for STRMedia; the collection setters clear their target and then copy the
	 * argument, so passing null empties it and later changes to the caller's list or map do not
	 * reach the builder.
	 */
	public static class Builder {
		final ArrayList<STRSource> sources = new ArrayList<>();

		String id;
		String ref_id;
		String project_id;
		String name;
		String type;
		final Map<String, String> ad_fields = new LinkedHashMap<>();
		String adMacroPrefix;
		boolean isOfflinePlay;
		STRTracks tracks;
		final Map<String, Object> customData = new HashMap<>();

		public Builder() {
		}

		public Builder adFields(final Map<String, String> ad_fields) {
			this.ad_fields.clear();
			if (ad_fields != null) {
				this.ad_fields.putAll(ad_fields);
			}
			return this;
		}

		public Builder adMacroPrefix(final String adMacroPrefix) {
			this.adMacroPrefix = adMacroPrefix;
			return this;
		}

		public STRMedia build() {
			// 置換結果が空でない場合のみ、sourcesを置き換える
			final ArrayList<STRSource> replaceSources = STRMediaUtil.replaceAdSrc(sources, ad_fields, adMacroPrefix);
			// A null result is treated like an empty one, and either way the builder's own sources
			// are used; the constructor copies every collection, so reusing this builder
			// afterwards does not change the built media.
			return new STRMedia(id, ref_id, project_id, name, type, ad_fields, adMacroPrefix, replaceSources == null || replaceSources.isEmpty() ? sources : replaceSources, isOfflinePlay, tracks, customData);
		}

		public Builder customData(final Map<String, Object> customData) {
			this.customData.clear();
			if (customData != null) {
				this.customData.putAll(customData);
			}
			return this;
		}

		public Builder id(final String id) {
			this.id = id;
			return this;
		}

		public Builder isOfflinePlay(final boolean isOfflinePlay) {
			this.isOfflinePlay = isOfflinePlay;
			return this;
		}

		public Builder name(final String name) {
			this.name = name;
			return this;
		}

		public Builder projectId(final String project_id) {
			this.project_id = project_id;
			return this;
		}

		public Builder refId(final String ref_id) {
			this.ref_id = ref_id;
			return this;
		}

		public Builder sources(final ArrayList<STRSource> sources) {
			this.sources.clear();
			if (sources != null) {
				this.sources.addAll(sources);
			}
			return this;
		}

		public Builder tracks(final STRTracks tracks) {
			this.tracks = tracks;
			return this;
		}

		public Builder type(final String type) {
			this.type = type;
			return this;
		}
	}

	private final String id;
	private final String ref_id;
	private final String project_id;
	private final String name;
	private final String type;
	private final Map<String, String> ad_fields = new LinkedHashMap<>();
	private final String adMacroPrefix;
	/**
	 * Order decides priority in getCurrentSource; failure state is kept on each STRSource, not in
	 * this list.
	 */
	private final ArrayList<STRSource> mSources = new ArrayList<>();
	/**
	 * Not final because setIsOfflinePlay changes it after construction.
	 */
	private boolean mIsOfflinePlay;
	private final STRTracks tracks;
	private final Map<String, Object> customData = new HashMap<>();

	/**
	 * package使用禁止
	 */
	private STRMedia(
			final String id,
			final String ref_id,
			final String project_id,
			final String name,
			final String type,
			final Map<String, String> ad_fields,
			final String adMacroPrefix,
			final ArrayList<STRSource> sources,
			final boolean isOfflinePlay,
			final STRTracks tracks,
			final Map<String, Object> customData) {
		this.id = id;
		this.ref_id = ref_id;
		this.project_id = project_id;
		this.name = name;
		this.type = type;
		// putAll copies entries, so the media shares no map with the builder or caller; callers
		// pass emptyMap rather than null because putAll needs a non-null map.
		this.ad_fields.putAll(ad_fields);
		this.adMacroPrefix = adMacroPrefix;
		this.mSources.addAll(sources);
		this.mIsOfflinePlay = isOfflinePlay;
		this.tracks = tracks;
		this.customData.putAll(customData);
	}

	/**
	 * Every field goes back through the Builder setters, which copy the collections, so the
	 * returned builder can be edited without touching this media; build then reapplies the ad
	 * replacement to the copied sources.
	 */
	public Builder buildUpon() {
		return new Builder()
				.id(id)
				.refId(ref_id)
				.projectId(project_id)
				.name(name)
				.type(type)
				.adFields(ad_fields)
				.adMacroPrefix(adMacroPrefix)
				.sources(mSources)
				.isOfflinePlay(mIsOfflinePlay)
				.tracks(tracks)
				.customData(customData);
	}

	/**
	 * mSourcesに二個以上問題ないソースがあれば、true
	 */
	public boolean canFallback() {
		int cancount = 0;
		for (final STRSource source : mSources) {
			if (!source.isPlaybackErrorOccurs()) {
				cancount++;
			}
		}
		// Example: three sources with one marked failed give cancount 2 and true; with two failed
		// only one candidate is left, giving 1 and false.
		return 2 <= cancount;
	}

	public Map<String, String> getAdFields() {
		return ad_fields;
	}

	public String getAssetId() {
		final STRSource source = getCurrentSource();
		// Null when no usable source remains; otherwise the id is recomputed from whichever source
		// is current, so it changes after setError causes a fallback.
		return source == null ? null : STRUtil.makeMD5Hash(source.getVideoUrl());
	}

	public STRSource getCurrentSource() {
		for (final STRSource source : mSources) {
			if (source == null || source.isPlaybackErrorOccurs()) {
				// Null、もしくはエラーが発生したソースは何もしない
				continue;
			}
			final DeliveryMethod deliveryMethod = source.getDeliveryMethod();
			// Only these four delivery methods are returned; a source with any other method is
			// passed over like a failed one. Example: [HLS marked failed, source with another
			// method, MP4] yields the MP4 source.
			if (deliveryMethod == DeliveryMethod.HLS || deliveryMethod == DeliveryMethod.MPEG_DASH || deliveryMethod == DeliveryMethod.MP4 || deliveryMethod == DeliveryMethod.SMOOTH_STREAMING) {
				return source;
			}
		}
		return null;
	}

	public Map<String, Object> getCustomData() {
		return customData;
	}

	/**
	 * Collects the failed sources in list order into a new list, so modifying the result leaves
	 * mSources unchanged.
	 */
	public List<STRSource> getFailedSources() {
		final List<STRSource> list = new ArrayList<>();
		for (final STRSource source : mSources) {
			if (source.isPlaybackErrorOccurs()) {
				list.add(source);
			}
		}
		return list;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getProjectId() {
		return project_id;
	}

	@Deprecated
	public String getQueryString() {
		// Returns null rather than an empty string when there are no ad fields; otherwise pairs
		// are joined with & in the map's insertion order, so {a=1, b=2} gives a=1&b=2.
		if (ad_fields.isEmpty()) {
			return null;
		}
		final StringBuilder builder = new StringBuilder();
		for (final String key : ad_fields.keySet()) {
			if (0 < builder.length()) {
				builder.append("&");
			}
			builder.append(String.format("%s=%s", key, ad_fields.get(key)));
		}
		return builder.toString();
	}

	public String getRefId() {
		return ref_id;
	}

	public STRSource getSource(final DeliveryMethod deliveryMethod) {
		for (final STRSource source : mSources) {
			// Matches by delivery method only and ignores failure state, so it returns the first
			// match even if that source has failed.
			if (deliveryMethod == source.getDeliveryMethod()) {
				return source;
			}
		}
		return null;
	}

	public ArrayList<STRSource> getSources() {
		// Returns the live list, so changes made through it alter this media's candidates.
		return mSources;
	}

	public STRTracks getTracks() {
		return tracks;
	}

	public String getType() {
		return type;
	}

	/**
	 * 自身とsourcesを比較
	 *
	 * @param media
	 * @return true:一致 false:不一致
	 */
	public boolean isEquolToMedia(final STRMedia media) {
		if (this.mSources == null && media.getSources() != null) {
			return false;
		}
		if (this.mSources != null && media.getSources() == null) {
			return false;
		}
		if (this.mSources != null && media.getSources() != null) {
			// Compares only the source lists with ArrayList.equals, so the result depends on order
			// and on STRSource.equals; ids, names and ad fields play no part.
			return this.mSources.equals(media.getSources());
		}
		return true;
	}

	public boolean isOfflinePlay() {
		return mIsOfflinePlay;
	}

	@Deprecated
	public void putAdFields(final String key, final String value) {
		ad_fields.put(key, value);
		// Re-runs the replacement on the current sources with the updated fields; a null or empty
		// result leaves mSources as they are.
		final ArrayList<STRSource> newSources = STRMediaUtil.replaceAdSrc(mSources, ad_fields, adMacroPrefix);
		if (newSources != null && !newSources.isEmpty()) {
			mSources.clear();
			mSources.addAll(newSources);
		}
	}

	public STRMedia refreshBuild() {
		final ArrayList<STRSource> rebuildSources = new ArrayList<>();
		for (final STRSource source : mSources) {
			if (source == null) {
				continue;
			}
			// Null entries are dropped and each remaining source is replaced by its refreshBuild
			// result; the new media is then assembled through buildUpon and build rather than by
			// changing mSources.
			rebuildSources.add(source.refreshBuild());
		}
		return buildUpon().sources(rebuildSources).build();
	}

	public void setError(final STRSource source) {
		// Sources not found in the list by equals are ignored; the failure flag is set on the
		// argument object itself.
		if (mSources.contains(source)) {
			source.setPlaybackErrorOccurs(true);
		}
	}

	public void setIsOfflinePlay(final boolean isOfflinePlay) {
		mIsOfflinePlay = isOfflinePlay;
	}

	@Deprecated
	public void setSources(final ArrayList<STRSource> sources) {
		mSources.clear();
		mSources.addAll(sources);
	}

	@Deprecated
	public STRMedia(final String videoUrl, final DeliveryMethod deliveryMethod) {
		// Double-brace initialization makes an anonymous ArrayList subclass holding the single
		// source; the private constructor copies its contents into mSources.
		this(null, null, null, null, null, Collections.<String, String>emptyMap(), null, new ArrayList<STRSource>() {{
			add(new STRSource(videoUrl, deliveryMethod));
		}}, false, null, Collections.<String, Object>emptyMap());
	}

	@Deprecated
	public STRMedia(final String videoUrl, final DeliveryMethod deliveryMethod, final String licenseUrl, final DrmType drmType) {
		this(null, null, null, null, null, Collections.<String, String>emptyMap(),null, new ArrayList<STRSource>() {{
			add(new STRSource(videoUrl, deliveryMethod, licenseUrl, drmType));
		}}, false, null, Collections.<String, Object>emptyMap());
	}

	@Deprecated
	public STRMedia(final STRSource source) {
		this(null, null, null, null, null, Collections.<String, String>emptyMap(), null, new ArrayList<STRSource>() {{
			add(source);
		}}, false, null, Collections.<String, Object>emptyMap());
	}

	@Deprecated
	public STRMedia(final ArrayList<STRSource> sources) {
		this(null, null, null, null, null, Collections.<String, String>emptyMap(), null, sources, false, null, Collections.<String, Object>emptyMap());
	}

	@Deprecated
	public STRMedia(final String id, final String projectId, final ArrayList<STRSource> sources, final Map<String, String> fields, final String adMacroPrefix) {
		// A null fields map becomes an empty one before reaching the private constructor; ref_id,
		// name, type, tracks and custom data stay unset.
		this(id, null, projectId, null, null, fields != null ? fields : Collections.<String, String>emptyMap(), adMacroPrefix, sources, false, null, Collections.<String, Object>emptyMap());
	}

}
