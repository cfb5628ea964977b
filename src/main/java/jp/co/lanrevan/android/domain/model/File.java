package jp.co.lanrevan.android.domain.model;

/**
 * An entry of a VAST MediaFiles element: a MediaFile or an InteractiveCreativeFile.
 */
public class File {
}
