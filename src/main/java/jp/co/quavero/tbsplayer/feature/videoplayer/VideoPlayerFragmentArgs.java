/*
 * Holds the navigation arguments for VideoPlayerFragment: a single required, non-null VideoRef
 * under the key "video". fromBundle reads and validates a Bundle, and toBundle writes the value
 * back as Parcelable or Serializable depending on what VideoRef implements. Builder creates a new
 * instance or copies an existing one, applying the same non-null check. equals and hashCode depend
 * only on the video.
 */
package jp.co.quavero.tbsplayer.feature.videoplayer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import jp.co.quavero.tbsplayer.model.VideoRef;

public class VideoPlayerFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; "video" is the only key ever stored.
   */
  private final HashMap arguments = new HashMap();

  private VideoPlayerFragmentArgs() {
  }

  /**
   * putAll copies the entries, so later edits to the builder's map leave this instance unchanged.
   */
  private VideoPlayerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static VideoPlayerFragmentArgs fromBundle(Bundle bundle) {
    VideoPlayerFragmentArgs __result = new VideoPlayerFragmentArgs();
    // Lets the Bundle find VideoRef, an app class, when it unpacks the stored value.
    bundle.setClassLoader(VideoPlayerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("video")) {
      VideoRef video;
      // The check runs at run time on the class itself, so a VideoRef that is neither type fails
      // here even when the key is present.
      if (Parcelable.class.isAssignableFrom(VideoRef.class) || Serializable.class.isAssignableFrom(VideoRef.class)) {
        video = (VideoRef) bundle.get("video");
      } else {
        throw new UnsupportedOperationException(VideoRef.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key, only with a
      // different message.
      if (video == null) {
        throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("video", video);
    } else {
      // No default exists, so a bundle without "video" cannot produce arguments.
      throw new IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public VideoRef getVideo() {
    // Never null for instances from fromBundle or Builder, since both reject a missing or null
    // video.
    return (VideoRef) arguments.get("video");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("video")) {
      VideoRef video = (VideoRef) arguments.get("video");
      // Parcelable is tried first, so a VideoRef implementing both interfaces is stored as
      // Parcelable; a null video also lands here because Class.cast accepts null.
      if (Parcelable.class.isAssignableFrom(VideoRef.class) || video == null) {
        __result.putParcelable("video", (Parcelable) Parcelable.class.cast(video));
      } else if (Serializable.class.isAssignableFrom(VideoRef.class)) {
        __result.putSerializable("video", (Serializable) Serializable.class.cast(video));
      } else {
        throw new UnsupportedOperationException(VideoRef.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    VideoPlayerFragmentArgs that = (VideoPlayerFragmentArgs) object;
    // Key presence is compared first, so args holding a null video differ from args with no key at
    // all.
    if (arguments.containsKey("video") != that.arguments.containsKey("video")) {
      return false;
    }
    if (getVideo() != null ? !getVideo().equals(that.getVideo()) : that.getVideo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one field the result is 31 plus the video's hash: a video hashing to 5 gives 36, and a
    // null video gives 31.
    result = 31 * result + (getVideo() != null ? getVideo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VideoPlayerFragmentArgs{"
        + "video=" + getVideo()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setVideo changes only this builder, never the original args.
     */
    public Builder(VideoPlayerFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejecting null here guarantees that build() always yields arguments with a video.
     */
    public Builder(VideoRef video) {
      if (video == null) {
        throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("video", video);
    }

    @SuppressWarnings("unchecked")
    public VideoPlayerFragmentArgs build() {
      // The constructor copies the map, so calling setVideo after build() does not change
      // instances already built.
      VideoPlayerFragmentArgs result = new VideoPlayerFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setVideo(VideoRef video) {
      if (video == null) {
        throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("video", video);
      return this;
    }

    @SuppressWarnings("unchecked")
    public VideoRef getVideo() {
      return (VideoRef) arguments.get("video");
    }
  }
}
