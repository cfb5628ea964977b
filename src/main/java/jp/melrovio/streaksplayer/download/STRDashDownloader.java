package jp.melrovio.streaksplayer.download;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.util.UriUtil;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.media3.exoplayer.offline.DownloadException;
import androidx.media3.extractor.ChunkIndex;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.melrovio.streaksplayer.LongResultDownloadTask;
import jp.melrovio.streaksplayer.download.enums.DownloadError;
import jp.melrovio.streaksplayer.ext.dash.ChunkSegmentIndex;
import jp.melrovio.streaksplayer.ext.dash.DashChunkIndexLoader;
import jp.melrovio.streaksplayer.ext.dash.SegmentIndex;
import jp.melrovio.streaksplayer.ext.dash.manifest.AdaptationSet;
import jp.melrovio.streaksplayer.ext.dash.manifest.BaseUrl;
import jp.melrovio.streaksplayer.ext.dash.manifest.DashManifest;
import jp.melrovio.streaksplayer.ext.dash.manifest.DashManifestParser;
import jp.melrovio.streaksplayer.ext.dash.manifest.Period;
import jp.melrovio.streaksplayer.ext.dash.manifest.Representation;
import jp.melrovio.streaksplayer.ext.datasource.DataSource2;
import jp.melrovio.streaksplayer.ext.datasource.DataSourceInputStream;
import jp.melrovio.streaksplayer.ext.datasource.DataSpec;
import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import jp.melrovio.streaksplayer.model.DashSkipOption;
import jp.melrovio.streaksplayer.util.IterableNodeList;
import jp.melrovio.streaksplayer.util.STRUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class STRDashDownloader extends STRDashSegmentDownloader<DashManifest> {
    static final String TAG = STRDashDownloader.class.getSimpleName();
    private static final String CONTENT_TYPE_VIDEO = "video";
    private static final String CONTENT_TYPE_AUDIO = "audio";
    private static final String MIME_TYPE_VIDEO_MP4 = "video/mp4";
    private static final String MIME_TYPE_VIDEO_WEBM = "video/webm";
    private static final String MIME_TYPE_AUDIO_MP4 = "audio/mp4";
    private static final String MIME_TYPE_AUDIO_WEBM = "audio/webm";

    private static final String TAG_ADAPTATIONSET = "AdaptationSet";
    private static final String TAG_BASEURL = "BaseURL";
    private static final String TAG_BASEURL_ALTERNATIVE = "BaseURLAlternative";
    private static final String TAG_CONTENT_TYPE = "contentType";
    private static final String TAG_MIME_TYPE = "mimeType";
    private static final String TAG_BANDWIDTH = "bandwidth";
    private static final String TAG_PERIOD = "Period";
    private static final String TAG_REPRESENTATION = "Representation";
    private static final String TAG_REPRESENTATION_ID = "id";
    private static final String TAG_SEGMENT_BASE = "SegmentBase";
    private static final String TAG_SEGMENT_LIST = "SegmentList";
    private static final String TAG_SEGMENT_TEMPLATE = "SegmentTemplate";
    private static final String TAG_INITIALIZATION_TAG = "Initialization";
    private static final String TAG_SEGMENT_URL_TAG = "SegmentURL";
    private static final String TAG_MEDIA = "media";
    private static final String TAG_MEDIA_ALTERNATIVE = "mediaAlternative";
    private static final String TAG_SOURCE_URL = "sourceURL";
    private static final String TAG_SOURCE_URL_ALTERNATIVE = "sourceURLAlternative";
    private static final String TAG_INITIALIZATION = "initialization";
    private static final String TAG_INITIALIZATION_ALTERNATIVE = "initializationAlternative";
    /**
     * Name of the rewritten manifest, written directly under the offline storage path by
     * savedManifest.
     */
    private static final String MPEG_DASH_VIDEO_URL_FILE = "index.mpd";
    private static final int DEFAULT_TIMEOUT_MINUTES = 1;

    private static final String LINE_SEPARATOR = "line.separator";

    private Uri mManifestUrl;
    /**
     * At most one rewrite task is held: savedManifest cancels the previous task before replacing
     * it, and cancel clears the field.
     */
    private STRDownloadTask manifestDownloadTask;
    private String mUserAgent;
    /**
     * Bitrate ceiling in bits per second, compared with Format.bitrate in getSegments and passed
     * to the rewrite task for comparison with the bandwidth attribute.
     */
    private int mMaxBitrate;
    private DashSkipOption mSkipOption;
    /**
     * Gains one entry per chosen representation on each getSegments call and is returned as-is by
     * getLastSegmentUrls.
     */
    private List<String> mLastSegmentUrls = new ArrayList<>();

    public STRDashDownloader(Context context, String userAgent, Uri manifestUrl, int maxBitrate, DashSkipOption dashSkipOption) {
        super(context, userAgent, manifestUrl, null);
        mMaxBitrate = maxBitrate;
        mUserAgent = userAgent;
        mSkipOption = dashSkipOption;
    }

    /**
     * Builds a byte-range DataSpec from the ranged URI resolved against baseUrl, so entries that
     * share one file differ only in start and length.
     */
    private static void addSegment(
            long periodStartUs,
            String baseUrl,
            RangedUri rangedUri,
            ArrayList<Segment> out) {
        DataSpec dataSpec =
                new DataSpec(rangedUri.resolveUri(baseUrl), rangedUri.start, rangedUri.length, /* key= */ null);
        out.add(new Segment(periodStartUs, dataSpec));
    }

    /**
     * Adds to out the segments of a single representation of the set. The first loop tracks two
     * candidates: the highest bitrate not above maxBitrate, and the lowest bitrate overall, which
     * is used when nothing fits. Example: bitrates 500000, 1000000 and 2000000 with maxBitrate
     * 1500000 pick 1000000; with maxBitrate 300000 nothing fits and 500000 is taken.
     */
    private static void addSegmentsForAdaptationSet(
            DataSource2 dataSource,
            AdaptationSet adaptationSet,
            long periodStartUs,
            long periodDurationUs,
            boolean allowIncompleteList,
            int maxBitrate,
            ArrayList<Segment> out,
            List<String> lastSegmentUrls)
            throws IOException {
        int selectedIndex = -1;
        int representationsSize = adaptationSet.representations.size();
        int minimumBitrate = 0, currentBitrate = 0;
        int minIndex=0;
        for (int i = 0; i < representationsSize; i++) {
            Representation representation = (Representation) adaptationSet.representations.get(i);
            int bitrate = representation.format.bitrate;
            if (minimumBitrate == 0 || minimumBitrate > bitrate) {
                minIndex = i;
                minimumBitrate = bitrate;
            }
            if(maxBitrate >= bitrate && currentBitrate < bitrate) {
                currentBitrate = bitrate;
                selectedIndex = i;
            }
        }
        if(selectedIndex == -1) selectedIndex = minIndex;
        // Only the selected index passes this check, so at most one representation per adaptation
        // set contributes segments.
        for (int i = 0; i < representationsSize; i++) {
            if (i == selectedIndex) {
                Representation representation = (Representation) adaptationSet.representations.get(i);
                SegmentIndex segmentIndex;
                try {
                    // DownloadException extends IOException, so a missing index lands in the catch
                    // below like a load failure: it is rethrown, or with allowIncompleteList the
                    // representation is skipped and adds nothing.
                    segmentIndex = getSegmentIndex(dataSource, adaptationSet.type, representation);
                    if (segmentIndex == null) {
                        throw new DownloadException("Missing segment index");
                    }
                } catch(IOException ioe) {
                    if (!allowIncompleteList) {
                        throw ioe;
                    }
                    continue;
                }
                long segmentCount = segmentIndex.getSegmentCount(periodDurationUs);
                // -1 marks an unbounded index
                if (segmentCount == -1L) {
                    // Thrown outside the try, so allowIncompleteList does not skip an unbounded
                    // representation.
                    throw new DownloadException("Unbounded segment index");
                }
                // Only the first base URL is used; a representation with none passes null to
                // resolveUri.
                String baseUrl = representation.baseUrls != null && !representation.baseUrls.isEmpty() ? ((BaseUrl) representation.baseUrls.get(0)).url : null;
                RangedUri initializationUri = representation.getInitializationUri();
                // Initialization and index entries come before the media segments and carry the
                // period start as their time.
                if (initializationUri != null) {
                    addSegment(periodStartUs, baseUrl, initializationUri, out);
                }
                RangedUri indexUri = representation.getIndexUri();
                if (indexUri != null) {
                    addSegment(periodStartUs, baseUrl, indexUri, out);
                }
                long firstSegmentIndex = segmentIndex.getFirstSegmentNum();
                // Example: first segment number 1 and count 10 give j from 1 to 10; a count of 0
                // makes the last number first - 1, so no media segments are added.
                long lastSegmentIndex = firstSegmentIndex + segmentCount - 1;
                for (long j = firstSegmentIndex; j <= lastSegmentIndex; ++j) {
                    long segmentTimeUs = segmentIndex.getTimeUs(j);
                    // Index times are relative to the period, so the period start is added; a
                    // period starting at 60000 ms shifts every segment by 60000000 us.
                    segmentTimeUs += periodStartUs;
                    RangedUri segmentUri = segmentIndex.getSegmentUrl(j);
                    addSegment(segmentTimeUs, baseUrl, segmentUri, out);
                }
                // out is shared by all adaptation sets, so whenever this representation added
                // entries, the last element of out is its final one.
                if(!out.isEmpty()) {
                    lastSegmentUrls.add(out.get(out.size()-1).dataSpec.uri.toString());
                }
            }
        }
    }

    /**
     * Returns the index the representation already carries when there is one. Otherwise it loads a
     * chunk index through dataSource and wraps it with the representation's presentation time
     * offset. A null chunk index gives null, which the caller turns into a DownloadException.
     */
    private static SegmentIndex getSegmentIndex(
            DataSource2 dataSource, int trackType, Representation representation)
            throws IOException {
        SegmentIndex index = representation.getIndex();
        if (index != null) {
            return index;
        }
        ChunkIndex chunkIndex = DashChunkIndexLoader.loadChunkIndex(dataSource, trackType, representation);
        return chunkIndex == null ? null :
                new ChunkSegmentIndex(chunkIndex, representation.presentationTimeOffsetUs);
    }

    /**
     * Starts a fresh ManifestDownloadTask that writes the rewritten manifest to index.mpd,
     * cancelling any earlier task first so that only the newest one targets the file.
     */
    private void savedManifest(Uri manifestUrl) {
        this.mManifestUrl = manifestUrl;
        if(manifestDownloadTask != null) {
            manifestDownloadTask.cancel();
        }
        File baseDirectory = new File(STROfflinePlaybackManager.getInstance().getPath(), MPEG_DASH_VIDEO_URL_FILE);
        manifestDownloadTask = new ManifestDownloadTask(Looper.getMainLooper(), manifestUrl, baseDirectory, mUserAgent, mMaxBitrate, new STRDownloadTask.Callback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                Thread.currentThread().getName();
            }

            @Override
            public void onFail(Exception e) {
                // A rewrite failure is reported to listeners as ERROR_DOWNLOAD_FAILURE rather than
                // thrown, so getManifest and the segment download go on.
                notifyExceptionListener(new STRDownloadException(DownloadError.ERROR_DOWNLOAD_FAILURE, e.toString(), ""));
            }
        });
        manifestDownloadTask.exec();
    }

    /**
     * Stops and drops the rewrite task before the base class cancels its own work, so a later
     * savedManifest finds no stale task.
     */
    @Override
    public void cancel() {
        if(manifestDownloadTask != null) {
            manifestDownloadTask.cancel();
            manifestDownloadTask = null;
        }
        super.cancel();
    }

    @Override
    protected List<String> getLastSegmentUrls() {
        return mLastSegmentUrls;
    }

    @Override
    protected DashSkipOption getSkipOption() {
        return mSkipOption;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * savedManifest runs first and starts the offline copy from the same URI; the manifest
     * returned here comes from a separate read through Loadable.load, not from that task.
     */
    @Override
    public DashManifest getManifest(DataSource2 dataSource, DataSpec dataSpec) throws IOException {
        savedManifest(dataSpec.uri);
        return (DashManifest) Loadable.load(dataSource, new DashManifestParser(), dataSpec, 4);
    }

    /**
     * Walks periods and adaptation sets in order, so each period's segments stay together. Within
     * each representation, initialization and index entries come before media. The period start is
     * converted from ms to us; for example, 1500 ms becomes 1500000 us.
     */
    @Override
    protected List<Segment> getSegments(DataSource2 dataSource, DashManifest manifest, boolean allowIncompleteList)
            throws IOException {
        ArrayList<Segment> segments = new ArrayList<>();
        for (int i = 0; i < manifest.getPeriodCount(); i++) {
            Period period = manifest.getPeriod(i);
            long periodStartUs = C.msToUs(period.startMs);
            long periodDurationUs = manifest.getPeriodDurationUs(i);
            List adaptationSets = period.adaptationSets;
            for (int j = 0; j < adaptationSets.size(); j++) {
                addSegmentsForAdaptationSet(dataSource, (AdaptationSet) adaptationSets.get(j), periodStartUs,
                        periodDurationUs, allowIncompleteList, mMaxBitrate, segments, mLastSegmentUrls);
            }
        }
        return segments;
    }

    /**
     * Fetches the manifest as XML and saves a copy whose segment URLs point into the offline
     * directory. The parse methods walk the DOM from the root through Period, AdaptationSet and
     * Representation, and at each level hand down the URI as refined by that level's first
     * BaseURL.
     */
    public static class ManifestDownloadTask extends LongResultDownloadTask {
        public static final String TAG = ManifestDownloadTask.class.getSimpleName();
        final int maxBitrate;

        public ManifestDownloadTask(Looper mainLooper, Uri manifestUrl, File baseDirectory, String mUserAgent, int maxBitrate, Callback<Long> callback) {
            super(mainLooper, manifestUrl, baseDirectory, mUserAgent, callback);
            this.maxBitrate = maxBitrate;
        }

        /**
         * Reads the manifest into a DOM, prunes and rewrites it through parse, and serializes it
         * to a string before opening downloadedFile. A failure while parsing or serializing
         * therefore never reaches FileWriter, which would truncate the file. IOExceptions pass
         * through; any other exception, such as a NumberFormatException from a non-numeric
         * bandwidth, is wrapped in an IOException.
         */
        @Override
        public void load() throws IOException {
            dataSource.resetStats();
            DataSourceInputStream inputStream = new DataSourceInputStream(dataSource, dataSpec);
            FileWriter fileWriter = null;
            try {
                inputStream.open();
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document document = db.parse(inputStream);
                this.parse(document, uri.toString(), maxBitrate);
                StringWriter sw = new StringWriter();
                StreamResult sr = new StreamResult(sw);
                DOMSource ds = new DOMSource(document);
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                transformer.transform(ds, sr);
                fileWriter = new FileWriter(downloadedFile);
                fileWriter.write(sw.toString());
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException("Manifest\u306e\u4fdd\u5b58\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002", e);
            } finally {
                Util.closeQuietly(inputStream);
                Util.closeQuietly(fileWriter);
            }
        }

        /**
         * Two passes over the root's children: first every adaptation set is cut to one
         * Representation, then URLs are rewritten, so the rewrite only touches representations
         * that remain. The child list is fetched again because the first pass has changed the
         * tree.
         */
        private void parse(Document document, String url, int maxBitrate) {
            NodeList nodeList = document.getChildNodes();
            for (Node node : new IterableNodeList(nodeList)) {
                this.selectRepresentationByGroup(node, maxBitrate);
            }
            nodeList = document.getChildNodes();

            for (Node node : new IterableNodeList(nodeList)) {
                this.parseManifestRoot(node, url);
            }
        }

        /**
         * Resolves the first BaseURL child against the incoming URI and hands the result only to
         * later siblings, since children are visited in document order. Every other child, text
         * nodes included, is searched recursively with the current URI, so a Period nested under
         * any wrapper element is still found.
         */
        void parseManifestRoot(Node n, String uri) {
            NodeList nodeList = n.getChildNodes();
            boolean set = false;
            for (Node node : new IterableNodeList(nodeList)) {
                String nodeObject = node.getNodeName();
                if (TextUtils.isEmpty(nodeObject)) continue;
                switch (nodeObject) {
                    case TAG_BASEURL:
                        if (!set) {
                            uri = UriUtil.resolve(uri, node.getTextContent());
                            set = true;
                        }
                        break;
                    case TAG_PERIOD:
                        parsePeriod(node, uri);
                        break;
                    default:
                        parseManifestRoot(node, uri);
                        break;
                }
            }
        }

        /**
         * Same first-BaseURL rule as the root. Segment elements directly under the Period are
         * rewritten with the Period-level URI, and each AdaptationSet receives it as its base.
         * Other children are ignored rather than searched.
         */
        private void parsePeriod(Node n, String uri) {
            NodeList nodeList = n.getChildNodes();
            boolean set = false;
            for (Node node : new IterableNodeList(nodeList)) {
                String nodeObject = node.getNodeName();
                if (TextUtils.isEmpty(nodeObject)) continue;
                switch (nodeObject) {
                    case TAG_BASEURL:
                        if (!set) {
                            uri = UriUtil.resolve(uri, node.getTextContent());
                            set = true;
                        }
                        break;
                    case TAG_ADAPTATIONSET:
                        parseAdaptationSet(node, uri);
                        break;
                    case TAG_SEGMENT_BASE:
                        parseSegmentBase(node, uri);
                        break;
                    case TAG_SEGMENT_LIST:
                        parseSegmentList(node, uri);
                        break;
                    case TAG_SEGMENT_TEMPLATE:
                        parseSegmentTemplate(node, uri);
                        break;
                }
            }
        }

        /**
         * Adaptation-level segment elements and each Representation receive the URI as refined by
         * the set's first BaseURL, when that BaseURL comes before them.
         */
        private void parseAdaptationSet(Node n, String uri) {
            NodeList nodeList = n.getChildNodes();
            boolean set = false;
            for (Node node : new IterableNodeList(nodeList)) {
                String s = node.getNodeName();
                if (TextUtils.isEmpty(s)) continue;
                switch (s) {
                    case TAG_BASEURL:
                        if (!set) {
                            uri = UriUtil.resolve(uri, node.getTextContent());
                            set = true;
                        }
                        break;
                    case TAG_SEGMENT_BASE:
                        parseSegmentBase(node, uri);
                        break;
                    case TAG_SEGMENT_LIST:
                        parseSegmentList(node, uri);
                        break;
                    case TAG_SEGMENT_TEMPLATE:
                        parseSegmentTemplate(node, uri);
                        break;
                    case TAG_REPRESENTATION:
                        parseRepresentation(node, uri);
                        break;
                }
            }
        }

        /**
         * Uses an index loop over the live child list because parseSegmentBase inserts siblings in
         * front of the SegmentBase while this loop is running.
         */
        private void parseRepresentation(Node n, String uri) {
            NodeList nodeList = n.getChildNodes();
            int count = nodeList.getLength();
            boolean set = false;
            for (int i = 0; i < count; i++) {
                Node node = nodeList.item(i);
                String s = node.getNodeName();
                if (TextUtils.isEmpty(s)) continue;
                switch (s) {
                    case TAG_BASEURL:
                        if (!set) {
                            uri = UriUtil.resolve(uri, node.getTextContent());
                            set = true;
                        }
                        break;
                    case TAG_SEGMENT_BASE:
                        // Example: a SegmentBase at index 3 with no BaseURL sibling gets a BaseURL
                        // and a BaseURLAlternative inserted before it, moving it to 5. i rises by
                        // the growth of 2 to 5, so the loop resumes at 6 instead of meeting the
                        // SegmentBase again.
                        int before = nodeList.getLength();
                        parseSegmentBase(node, uri);
                        i += nodeList.getLength() - before;
                        count = nodeList.getLength();
                        break;
                    case TAG_SEGMENT_LIST:
                        parseSegmentList(node, uri);
                        break;
                    case TAG_SEGMENT_TEMPLATE:
                        parseSegmentTemplate(node, uri);
                        break;
                }
            }
        }

        /**
         * Rewrites the Initialization sourceURL, then points the first BaseURL sibling at the
         * local file derived from uri. It inserts a BaseURLAlternative holding the remote uri just
         * before the SegmentBase. When the parent has no BaseURL, one is created first. uri
         * already includes the parent's BaseURL when that preceded, so the local name comes from
         * the full media URL.
         */
        private void parseSegmentBase(Node n, String uri) {
            parseChildURLNode(n, uri);

            Node parentNode = n.getParentNode();
            NodeList brotherNodeList = parentNode.getChildNodes();
            Node node = null;
            for (Node brotherNode : new IterableNodeList(brotherNodeList)) {
                String s = brotherNode.getNodeName();
                if (TAG_BASEURL.equals(s)) {
                    node = brotherNode;
                    break;
                }
            }
            if (node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                Document document = n.getOwnerDocument();
                Element newElement = document.createElement(TAG_BASEURL);
                newElement.setTextContent(uri);

                parentNode.insertBefore(newElement, n);
                node = newElement;
            }

            Element e = (Element) node;
            String value = uri;

            // Only the path segments of the URI feed the file name, so the host and query are
            // dropped and two URLs differing only there map to the same local file.
            e.setTextContent("file://" + STROfflinePlaybackManager.getInstance().getPath() + createFileName(Uri.parse(value)));

            Document document = n.getOwnerDocument();
            Element newElement = document.createElement(TAG_BASEURL_ALTERNATIVE);
            newElement.setTextContent(value);
            parentNode.insertBefore(newElement, n);
        }

        private void parseSegmentList(Node n, String uri) {
            parseChildURLNode(n, uri);
        }

        /**
         * The template's own initialization and media attributes are rewritten as well as any
         * Initialization or SegmentURL children.
         */
        private void parseSegmentTemplate(Node n, String uri) {
            Element e = (Element) n;
            parseChildURLNode(n, uri);
            modifyUrl(e, uri, TAG_INITIALIZATION, TAG_INITIALIZATION_ALTERNATIVE);
            modifyUrl(e, uri, TAG_MEDIA, TAG_MEDIA_ALTERNATIVE);
        }

        /**
         * Scans direct children for Initialization and SegmentURL; when a name repeats, the later
         * child is the one kept and rewritten.
         */
        private void parseChildURLNode(Node n, String uri) {
            Node sourceURLNode = null;
            Node segmentURLNode = null;
            NodeList nodeList = n.getChildNodes();
            for (Node node : new IterableNodeList(nodeList)) {
                String name = node.getNodeName();
                if (TAG_INITIALIZATION_TAG.equals(name)) {
                    sourceURLNode = node;
                } else if (TAG_SEGMENT_URL_TAG.equals(name)) {
                    segmentURLNode = node;
                }
            }
            if (sourceURLNode != null && sourceURLNode.getNodeType() == Node.ELEMENT_NODE) {
                modifyUrl((Element) sourceURLNode, uri, TAG_SOURCE_URL, TAG_SOURCE_URL_ALTERNATIVE);
            }
            if (segmentURLNode != null && segmentURLNode.getNodeType() == Node.ELEMENT_NODE) {
                modifyUrl((Element) segmentURLNode, uri, TAG_MEDIA, TAG_MEDIA_ALTERNATIVE);
            }
        }

        private void modifyUrl(Element sourceURLNode, String uri, String key, String alternativeKey) {
            String sourceUrlValue = sourceURLNode.getAttribute(key);
            if(!TextUtils.isEmpty(sourceUrlValue)) {
                String value = UriUtil.resolve(uri, sourceUrlValue);

                value = "file://" + STROfflinePlaybackManager.getInstance().getPath() + createFileName(Uri.parse(value));
                sourceURLNode.setAttribute(alternativeKey, UriUtil.resolve(uri, sourceUrlValue));
                sourceURLNode.setAttribute(key, value);
            }
        }

        /**
         * Builds the local name only from the URI's path segments, joined by STRUtil.join; returns
         * null for a null URI.
         */
        private static String createFileName(Uri baseUri) {
            String fileName = null;
            if (baseUri != null) {
                List<String> baseUriSegmentList = baseUri.getPathSegments();
                fileName = STRUtil.join(baseUriSegmentList);
            }
            return fileName;
        }

        /**
         * Debug helper that prints a header line and an indented serialization of node to standard
         * output; errors are printed, not thrown.
         */
        void printXML(Node node, String without_comment) {
            try {
                TransformerFactory transFactory = TransformerFactory.newInstance();
                Transformer transformer = transFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                DOMSource source = new DOMSource(node);
                StreamResult result = new StreamResult(System.out);
                System.out.println("----- " + without_comment + " -----");
                transformer.transform(source, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Keeps one Representation among all descendants of the element: the largest positive
         * bandwidth not above preferred, else the smallest positive bandwidth, else the first one
         * found. Example: bandwidths 400000, 800000 and 1600000 with preferred 1000000 keep
         * 800000; with preferred 300000 none fits and 400000 is kept. An element without a
         * bandwidth is chosen only when none has one.
         */
        void selectRepresentation(Element aset, int preferred) {
            NodeList oldSet = aset.getElementsByTagName(TAG_REPRESENTATION);
            NodeList oldSetBackup = aset.getElementsByTagName(TAG_REPRESENTATION);
            if (oldSet == null || oldSet.getLength() == 0) return;
            int best = -1, minIndex = 0, bitrate = 0, minBit = 0;
            for (int i = 0, l = oldSetBackup.getLength(); i < l; i++) {
                Node na = oldSetBackup.item(i);
                if (na.getNodeType() == Node.ELEMENT_NODE) {
                    String bandWith = ((Element) na).getAttribute(TAG_BANDWIDTH);
                    if (!TextUtils.isEmpty(bandWith)) {
                        // parseInt throws on a non-numeric value, which load wraps in an
                        // IOException.
                        int bandwidth = Integer.parseInt(bandWith);
                        if (bandwidth > 0) {
                            if (minBit == 0 || bandwidth < minBit) {
                                minIndex = i;
                                minBit = bandwidth;
                            }
                            if (bandwidth <= preferred && bitrate < bandwidth) {
                                bitrate = bandwidth;
                                best = i;
                            }
                        }
                    }
                }
            }
            // Fall back to the lowest bandwidth when none fits the preferred bitrate
            Node backup = oldSet.item(best != -1 ? best : minIndex);
            // The deep copy is taken before the removal loop, because that loop deletes every
            // Representation, the chosen one included.
            Node set = aset.getOwnerDocument().importNode(backup, true);

            // Counts down because the list from getElementsByTagName is live and shrinks as nodes
            // leave the tree; going backwards keeps the remaining indices valid.
            for (int i = oldSet.getLength() - 1; i >= 0; i--) {
                Node na = oldSet.item(i);
                Node parent = na.getParentNode();
                parent.removeChild(na);
            }
            // The copy becomes the last child of the element, even if the original sat deeper or
            // came before other children.
            aset.appendChild(set);
        }

        /**
         * Visits only direct Period children of n and passes each element child of a Period on;
         * children with no Representation return early in selectRepresentation.
         */
        void selectRepresentationByGroup(Node n, int preferred) {
            NodeList nodeList = n.getChildNodes();
            for (Node node : new IterableNodeList(nodeList)) {
                String s = node.getNodeName();
                if (TAG_PERIOD.equals(s)) {
                    NodeList nodeList2 = node.getChildNodes();
                    for (Node node2 : new IterableNodeList(nodeList2)) {
                        if (node2.getNodeType() != Node.ELEMENT_NODE) continue;
                        this.selectRepresentation((Element) node2, preferred);
                    }
                }
            }
        }
    }
}
