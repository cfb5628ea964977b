// Stub server (stubs/): media, the playback API and ads. Streams are made here, not downloaded:
// a tiny H.264 (Baseline, 64x36, I_PCM key frames and skipped P frames, one colour per segment)
// muxed into MPEG-TS segments for HLS, or into a progressive MP4 for the ad; WebVTT subtitles and
// thumbnails (solid PNGs, each cue a one-tile sprite "#crwhi=columns,rows,width,height,interval")
// follow the stream's segments. Subtitle lines and ads come from data/media.json and data/ads/*.xml.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import stubserver.StubServer.Req;
import stubserver.StubServer.Res;

@SuppressWarnings("unchecked")
final class Media {
    static final int WIDTH = 64, HEIGHT = 36, MB_W = 4, MB_H = 3;
    static final int FPS = 5;
    static final int SEGMENT_SECONDS = 4;
    static final int MAX_SECONDS = 120;
    static final long PTS_START = 900_000; // 10 s, as the subtitles' X-TIMESTAMP-MAP says
    static final String HLS = "application/x-mpegURL";

    private final StubServer server;
    private final long liveEpoch = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;

    Media(StubServer server) {
        this.server = server;
    }

    // ---- the playback API: GET /v1/projects/{p}/medias/c:{id}?ati= ----

    Res handlePlayback(String p, Req r) {
        Matcher m = Pattern.compile("/v1/projects/([^/]+)/medias/(?:c:|ref:)?(.+)").matcher(p);
        if (!m.matches()) return null;
        String id = m.group(2);
        Map<String, Object> c = server.catalog.contents(r).get(id);
        if (c == null || !Catalog.available(c, System.currentTimeMillis())) {
            return Res.json(404, Json.obj("code", "NOT_FOUND", "message", "media not found: c:" + id));
        }
        Map<String, Object> fault = fault(r, id);
        if (fault.containsKey("status")) return Res.json(((Number) fault.get("status")).intValue(), Json.obj("code", "UNAVAILABLE", "message", "media unavailable: c:" + id));
        Res res = Res.json(playback(r, m.group(1), c));
        // A "cut" fault keeps only that many leading bytes of the JSON body and still answers 200;
        // Arrays.copyOf pads with zero bytes if the count is larger than the body.
        return fault.containsKey("cut") ? new Res(200, res.type, java.util.Arrays.copyOf(res.body, ((Number) fault.get("cut")).intValue())) : res;
    }

    /** data/media.json's "faults" for a content: "status" (the playback API answers it), "cut" (its answer's first bytes only), "stall" (media files wait so many seconds). */
    private Map<String, Object> fault(Req r, String id) {
        Map<String, Object> faults = (Map<String, Object>) ((Map<String, Object>) server.data(r, "media.json")).getOrDefault("faults", Map.of());
        return (Map<String, Object>) faults.getOrDefault(id, Map.of());
    }

    Map<String, Object> playback(Req r, String project, Map<String, Object> c) {
        String id = (String) c.get("content_id");
        boolean live = "linear".equals(c.get("content_type")) || "live_event".equals(c.get("content_type"));
        boolean dvr = live && ((Map<String, Object>) ((Map<String, Object>) server.data(r, "maintenance.json")).get("ati")).get("dvr_ati").equals(r.q("ati"));
        String dir = r.base + "media/" + id + "/";
        String ads = r.base + "ads/";
        String art = r.base + "media/art/" + id + "/cover_artwork_horizontal.png";
        List<Object> tracks = new ArrayList<>();
        List<Object> adList = new ArrayList<>();
        Map<String, Object> custom = Json.obj();
        if (live) {
            adList.add(Json.obj("type", "vast", "src", ads + "vast/preroll?cid=" + id + "&refid=[refid]", "time_offset", "start"));
        } else {
            tracks.add(Json.obj("id", id + "-ja", "kind", "captions", "label", "日本語", "srclang", "ja", "type", "text/vtt", "default", true,
                    "src", dir + "sub.vtt"));
            tracks.add(Json.obj("id", id + "-thumbs", "kind", "thumbnails", "label", "thumbnails", "type", "text/vtt", "src", dir + "thumbs.vtt"));
            adList.add(Json.obj("type", "vmap", "src", ads + "vmap?cid=" + id + "&refid=[refid]", "time_offset", null));
            custom.put("pauseAdURL", ads + "pause?cid=" + id);
        }
        String stamp = "2024-01-01T00:00:00+09:00";
        return Json.obj("id", "m-" + id, "project_id", project, "ref_id", "c:" + id, "type", live ? "live" : "vod",
                "name", title(c), "description", null, "duration", live ? null : (double) seconds(c),
                "poster", Json.obj("src", art), "thumbnail", Json.obj("src", art),
                "sources", List.of(Json.obj("id", "src-" + id, "label", "hls", "type", HLS, "resolution", WIDTH + "x" + HEIGHT,
                        "src", dir + (dvr ? "dvr.m3u8" : live ? "live.m3u8" : "master.m3u8"))),
                "tracks", tracks, "ads", adList, "ad_fields", Json.obj("cid", id), "created_at", stamp, "updated_at", stamp,
                "custom_data", custom);
    }

    static String title(Map<String, Object> c) {
        List<Object> t = Catalog.values(c, "title.value");
        return t.isEmpty() ? (String) c.get("content_id") : String.valueOf(t.get(0));
    }

    /** The stream's length: the content's duration (seconds), between one segment and MAX_SECONDS. */
    static int seconds(Map<String, Object> c) {
        List<Object> d = Catalog.values(c, "tv_episode_info.duration");
        int s = d.isEmpty() ? 30 : ((Number) d.get(0)).intValue();
        s = Math.max(SEGMENT_SECONDS, Math.min(MAX_SECONDS, s));
        // The result is rounded down to whole segments: the default of 30 gives 28 (7 segments),
        // 200 is first clamped to 120, and 2 is raised to 4.
        return s - s % SEGMENT_SECONDS;
    }

    /** The legacy video API: a playback info by reference id. */
    Res handleVideo(String p, Req r) {
        Matcher m = Pattern.compile(".*/(?:ref:)?([^/:]+)").matcher(p);
        if (!m.matches()) return null;
        Map<String, Object> c = server.catalog.contents(r).get(m.group(1));
        if (c == null) return Res.json(404, List.of(Json.obj("error_code", "RESOURCE_NOT_FOUND", "message", "not found")));
        String id = (String) c.get("content_id");
        String dir = r.base + "media/" + id + "/";
        String art = r.base + "media/art/" + id + "/cover_artwork_horizontal.png";
        return Res.json(Json.obj("id", (long) Math.abs(id.hashCode()), "name", title(c), "description", null, "duration", seconds(c) * 1000,
                "offline_enabled", false, "poster", art, "thumbnail", art, "account_id", "stub", "created_at", "2024-01-01T00:00:00.000Z",
                "updated_at", "2024-01-01T00:00:00.000Z", "sources", List.of(Json.obj("codecs", "avc1.42c00a", "type", HLS, "src", dir + "master.m3u8")),
                "text_tracks", List.of(
                        Json.obj("id", id + "-ja", "kind", "captions", "label", "日本語", "mime_type", "text/vtt", "default", true, "account_id", "stub",
                                "src", dir + "sub.vtt", "srclang", "ja"),
                        Json.obj("id", id + "-thumbs", "kind", "metadata", "label", "thumbnails", "mime_type", "text/vtt", "default", false,
                                "account_id", "stub", "src", dir + "thumbs.vtt", "srclang", null)),
                "tags", List.of()));
    }

    // ---- media files ----

    Res handleMedia(String p, Req r) {
        Matcher m = Pattern.compile("/art/([^/]+)/([^/]+)\\.png").matcher(p);
        if (m.matches()) return Res.bytes("image/png", png(320, 180, rgb(m.group(1) + "/" + m.group(2), 0)));
        if (p.equals("/ads/preroll.mp4")) return Res.bytes("video/mp4", mp4(adSeconds(r), rgb("preroll", 0)));
        if (p.equals("/ads/pause.png")) return Res.bytes("image/png", png(320, 180, rgb("pause", 0)));
        m = Pattern.compile("/([^/]+)/(.+)").matcher(p);
        if (!m.matches()) return null;
        String id = m.group(1);
        String file = m.group(2);
        Map<String, Object> c = server.catalog.contents(r).get(id);
        if (c == null) return null;
        try {
            Thread.sleep(1000L * ((Number) fault(r, id).getOrDefault("stall", 0)).intValue());
        } catch (InterruptedException e) {
            return null;
        }
        int total = seconds(c);
        int segments = total / SEGMENT_SECONDS;
        switch (file) {
            case "master.m3u8":
                return Res.text(200, HLS, "#EXTM3U\n#EXT-X-VERSION:3\n"
                        + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"日本語\",LANGUAGE=\"ja\",DEFAULT=NO,AUTOSELECT=YES,URI=\"subs.m3u8\"\n"
                        + "#EXT-X-STREAM-INF:BANDWIDTH=40000,RESOLUTION=" + WIDTH + "x" + HEIGHT + ",FRAME-RATE=" + FPS
                        + ",CODECS=\"avc1.42c00a\",SUBTITLES=\"subs\"\nvideo.m3u8\n");
            case "video.m3u8": {
                StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                        + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
                for (int k = 0; k < segments; k++) b.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\nseg").append(k).append(".ts\n");
                return Res.text(200, HLS, b.append("#EXT-X-ENDLIST\n").toString());
            }
            case "subs.m3u8":
                return Res.text(200, HLS, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + total
                        + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:" + total + ".000,\nsub.vtt\n#EXT-X-ENDLIST\n");
            case "sub.vtt":
                return Res.text(200, "text/vtt", subtitles(r, total));
            case "thumbs.vtt": {
                StringBuilder b = new StringBuilder("WEBVTT\n");
                for (int k = 0; k < segments; k++) {
                    b.append('\n').append(vttTime(k * SEGMENT_SECONDS)).append(" --> ").append(vttTime((k + 1) * SEGMENT_SECONDS)).append('\n')
                            .append(r.base).append("media/").append(id).append("/thumb").append(k).append(".png")
                            .append("#crwhi=1,1,160,90,").append(SEGMENT_SECONDS * 1000).append('\n');
                }
                return Res.text(200, "text/vtt", b.toString());
            }
            case "live.m3u8":
            case "dvr.m3u8": {
                // the window of a channel whose programme may be started over holds the programme from its start; its DVR is that as an event
                Long from = server.catalog.startOver(r, c);
                boolean dvr = file.equals("dvr.m3u8");
                return from == null && dvr ? null : Res.text(200, HLS, livePlaylist(from == null ? null : from / 1000 / SEGMENT_SECONDS, dvr));
            }
            default:
        }
        m = Pattern.compile("seg(\\d+)\\.ts").matcher(file);
        if (m.matches() && Integer.parseInt(m.group(1)) < segments) {
            int k = Integer.parseInt(m.group(1));
            return Res.bytes("video/mp2t", ts(PTS_START + (long) k * SEGMENT_SECONDS * 90_000, rgb(id, k), k * 2));
        }
        m = Pattern.compile("live(\\d+)\\.ts").matcher(file);
        if (m.matches()) {
            long seq = Long.parseLong(m.group(1));
            // A live PTS counts segments from liveEpoch, the clock segment when this object was
            // made, plus 16, and is masked to 33 bits as MPEG-TS timestamps are.
            long pts = (PTS_START + (seq - liveEpoch + 16) * SEGMENT_SECONDS * 90_000L) & ((1L << 33) - 1);
            return Res.bytes("video/mp2t", ts(pts, rgb(id, (int) (seq % 9)), (int) (seq % 16) * 2));
        }
        m = Pattern.compile("thumb(\\d+)\\.png").matcher(file);
        if (m.matches() && Integer.parseInt(m.group(1)) < segments) return Res.bytes("image/png", png(160, 90, rgb(id, Integer.parseInt(m.group(1)))));
        return null;
    }

    /** A live window of the last three segments, numbered by the clock, or from segment [first] on (as an [event]: a DVR). */
    private String livePlaylist(Long first, boolean event) {
        long nowSec = System.currentTimeMillis() / 1000;
        // The newest listed segment is the one before the current clock segment, so it is already
        // complete; with no start given, the window is that segment and the two before it.
        long last = nowSec / SEGMENT_SECONDS - 1;
        long from = first == null ? last - 2 : first;
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n"
                + (event ? "#EXT-X-PLAYLIST-TYPE:EVENT\n" : "") + "#EXT-X-MEDIA-SEQUENCE:" + from + "\n");
        for (long s = from; s <= last; s++) {
            b.append("#EXT-X-PROGRAM-DATE-TIME:").append(java.time.Instant.ofEpochSecond(s * SEGMENT_SECONDS)).append('\n')
                    .append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\nlive").append(s).append(".ts\n");
        }
        return b.toString();
    }

    /** Subtitle cues, one a segment, cycling through the lines of data/media.json. */
    private String subtitles(Req r, int total) {
        List<Object> lines = (List<Object>) ((Map<String, Object>) server.data(r, "media.json")).get("subtitles");
        StringBuilder b = new StringBuilder("WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:" + PTS_START + ",LOCAL:00:00:00.000\n");
        for (int k = 0; k * SEGMENT_SECONDS < total; k++) {
            // Each cue ends one second before the next one starts, so segment 0 runs from
            // 00:00:00.000 to 00:00:03.000.
            b.append('\n').append(vttTime(k * SEGMENT_SECONDS)).append(" --> ").append(vttTime((k + 1) * SEGMENT_SECONDS - 1)).append('\n')
                    .append(lines.get(k % lines.size())).append('\n');
        }
        return b.toString();
    }

    static String vttTime(int s) {
        return String.format("%02d:%02d:%02d.000", s / 3600, s / 60 % 60, s % 60);
    }

    // ---- ads: VMAP (pre-roll), VAST (linear pre-roll), pause ad (VMAP with an inline image VAST), tracking ----

    private int adSeconds(Req r) {
        return ((Number) ((Map<String, Object>) server.data(r, "media.json")).get("ad_seconds")).intValue();
    }

    Res handleAds(String p, Req r) {
        String cid = r.q("cid") == null ? "" : r.q("cid");
        String refid = r.q("refid") == null ? "" : r.q("refid");
        switch (p) {
            case "/vmap":
                return xml(r, "ads/vmap.xml", cid, refid);
            case "/vast/preroll":
                server.beacon("ads", r); // recorded: the ad SDK adds its PAL nonce (givn) to this request
                return xml(r, "ads/vast_preroll.xml", cid, refid);
            case "/pause":
                return xml(r, "ads/pause_vmap.xml", cid, refid);
            case "/landing":
                return server.page(r, "ad");
            default:
                return p.startsWith("/track/") ? server.beacon("ads", r) : null;
        }
    }

    private Res xml(Req r, String name, String cid, String refid) {
        String enc = java.net.URLEncoder.encode(cid, StandardCharsets.UTF_8);
        String text = server.fill(server.text(name), r.base).replace("{cid}", enc).replace("{refid}", java.net.URLEncoder.encode(refid, StandardCharsets.UTF_8))
                .replace("{duration}", vttTime(adSeconds(r)));
        return Res.text(200, "application/xml", text);
    }

    // ---- colours ----

    /** A colour for a name and an index: hue from the name, stepped by the index. */
    static int[] rgb(String name, int index) {
        double h = (((name.hashCode() & 0xffff) / 65536.0 + index * 0.13) % 1.0) * 6;
        double s = 0.55, v = 0.85, f = h - Math.floor(h);
        double p = v * (1 - s), q = v * (1 - s * f), t = v * (1 - s * (1 - f));
        double[][] sextant = {{v, t, p}, {q, v, p}, {p, v, t}, {p, q, v}, {t, p, v}, {v, p, q}};
        double[] c = sextant[(int) Math.floor(h) % 6];
        return new int[] {(int) Math.round(c[0] * 255), (int) Math.round(c[1] * 255), (int) Math.round(c[2] * 255)};
    }

    static int[] yuv(int[] rgb) {
        int r = rgb[0], g = rgb[1], b = rgb[2];
        int y = (int) Math.round(16 + 0.257 * r + 0.504 * g + 0.098 * b);
        int u = (int) Math.round(128 - 0.148 * r - 0.291 * g + 0.439 * b);
        int v = (int) Math.round(128 + 0.439 * r - 0.368 * g - 0.071 * b);
        return new int[] {clamp(y), clamp(u), clamp(v)};
    }

    private static int clamp(int x) {
        return Math.max(1, Math.min(254, x));
    }

    // ---- H.264 ----

    /** Writes bits of a NAL unit's RBSP. */
    static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur, n;

        void u(int bits, long v) {
            for (int k = bits - 1; k >= 0; k--) {
                cur = (cur << 1) | (int) ((v >> k) & 1);
                if (++n == 8) {
                    out.write(cur);
                    cur = 0;
                    n = 0;
                }
            }
        }

        void ue(long v) {
            long x = v + 1;
            int len = 64 - Long.numberOfLeadingZeros(x);
            u(len - 1, 0);
            // Exp-Golomb code: for v = 3, x = 4 (binary 100) and len = 3, so two zero bits are
            // written, then 100.
            u(len, x);
        }

        void se(long v) {
            // Signed mapping onto ue: 0 maps to 0, 1 to 1, -1 to 2 and 2 to 3.
            ue(v <= 0 ? -2 * v : 2 * v - 1);
        }

        void align() {
            while (n != 0) u(1, 0);
        }

        /** rbsp_trailing_bits, then the NAL unit with its header and emulation prevention. */
        byte[] nal(int header) {
            u(1, 1);
            align();
            byte[] rbsp = out.toByteArray();
            ByteArrayOutputStream nal = new ByteArrayOutputStream();
            nal.write(header);
            int zeros = 0;
            for (byte b : rbsp) {
                // Emulation prevention: after two zero bytes, a 0x03 is inserted before any byte
                // from 0 to 3, so the payload never contains a start code.
                if (zeros >= 2 && (b & 0xff) <= 3) {
                    nal.write(3);
                    zeros = 0;
                }
                nal.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return nal.toByteArray();
        }
    }

    static byte[] sps() {
        Bits b = new Bits();
        b.u(8, 66);   // profile_idc: Baseline
        b.u(8, 0xC0); // constraint_set0/1
        b.u(8, 10);   // level 1.0
        b.ue(0);      // seq_parameter_set_id
        b.ue(4);      // log2_max_frame_num_minus4: 8-bit frame_num
        b.ue(2);      // pic_order_cnt_type 2
        b.ue(1);      // max_num_ref_frames
        b.u(1, 0);    // gaps_in_frame_num_value_allowed_flag
        b.ue(MB_W - 1);
        b.ue(MB_H - 1);
        b.u(1, 1);    // frame_mbs_only_flag
        b.u(1, 1);    // direct_8x8_inference_flag
        b.u(1, 1);    // frame_cropping_flag: 48 -> 36 rows
        b.ue(0);
        b.ue(0);
        b.ue(0);
        // For 4:2:0 frame-only video the bottom crop counts in 2-row units: (48 - 36) / 2 = 6.
        b.ue((MB_H * 16 - HEIGHT) / 2);
        b.u(1, 0);    // vui_parameters_present_flag
        return b.nal(0x67);
    }

    static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);   // pic_parameter_set_id
        b.ue(0);   // seq_parameter_set_id
        b.u(1, 0); // entropy_coding_mode_flag: CAVLC
        b.u(1, 0); // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);   // num_slice_groups_minus1
        b.ue(0);   // num_ref_idx_l0_default_active_minus1
        b.ue(0);   // num_ref_idx_l1_default_active_minus1
        b.u(1, 0); // weighted_pred_flag
        b.u(2, 0); // weighted_bipred_idc
        b.se(0);   // pic_init_qp_minus26
        b.se(0);   // pic_init_qs_minus26
        b.se(0);   // chroma_qp_index_offset
        b.u(1, 0); // deblocking_filter_control_present_flag
        b.u(1, 0); // constrained_intra_pred_flag
        b.u(1, 0); // redundant_pic_cnt_present_flag
        return b.nal(0x68);
    }

    /** An IDR picture of I_PCM macroblocks in one colour. */
    static byte[] idr(int[] yuv, int idrId) {
        Bits b = new Bits();
        b.ue(0);      // first_mb_in_slice
        b.ue(7);      // slice_type: I (all)
        b.ue(0);      // pic_parameter_set_id
        b.u(8, 0);    // frame_num
        b.ue(idrId);  // idr_pic_id
        b.u(1, 0);    // no_output_of_prior_pics_flag
        b.u(1, 0);    // long_term_reference_flag
        b.se(0);      // slice_qp_delta
        for (int mb = 0; mb < MB_W * MB_H; mb++) {
            b.ue(25); // mb_type I_PCM
            b.align();
            for (int k = 0; k < 256; k++) b.u(8, yuv[0]);
            for (int k = 0; k < 64; k++) b.u(8, yuv[1]);
            for (int k = 0; k < 64; k++) b.u(8, yuv[2]);
        }
        return b.nal(0x65);
    }

    /** A P picture that skips every macroblock (repeats the last picture). */
    static byte[] skipped(int frameNum) {
        Bits b = new Bits();
        b.ue(0);             // first_mb_in_slice
        b.ue(5);             // slice_type: P (all)
        b.ue(0);             // pic_parameter_set_id
        b.u(8, frameNum & 0xff);
        b.u(1, 0);           // num_ref_idx_active_override_flag
        b.u(1, 0);           // ref_pic_list_modification_flag_l0
        b.u(1, 0);           // adaptive_ref_pic_marking_mode_flag
        b.se(0);             // slice_qp_delta
        b.ue(MB_W * MB_H);   // mb_skip_run
        return b.nal(0x41);
    }

    /** The pictures of a clip: an IDR, then skipped P pictures. */
    static List<byte[]> frames(int count, int[] rgb, int idrId) {
        List<byte[]> f = new ArrayList<>();
        f.add(idr(yuv(rgb), idrId));
        for (int k = 1; k < count; k++) f.add(skipped(k));
        return f;
    }

    // ---- MPEG-TS ----

    static final int PID_PMT = 0x100, PID_VIDEO = 0x101;

    /** One HLS segment: PAT, PMT and SEGMENT_SECONDS of video starting at pts (90 kHz). */
    static byte[] ts(long pts, int[] rgb, int idrId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] cc = new int[0x2000];
        section(out, 0, cc, new byte[] {0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01,
                (byte) (0xE0 | PID_PMT >> 8), (byte) PID_PMT});
        section(out, PID_PMT, cc, new byte[] {0x02, (byte) 0xB0, 0x12, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
                (byte) (0xE0 | PID_VIDEO >> 8), (byte) PID_VIDEO, (byte) 0xF0, 0x00,
                0x1B, (byte) (0xE0 | PID_VIDEO >> 8), (byte) PID_VIDEO, (byte) 0xF0, 0x00});
        byte[] sps = sps(), pps = pps();
        List<byte[]> frames = frames(FPS * SEGMENT_SECONDS, rgb, idrId);
        for (int k = 0; k < frames.size(); k++) {
            ByteArrayOutputStream au = new ByteArrayOutputStream();
            startCode(au, new byte[] {0x09, (byte) 0xF0}); // access unit delimiter
            if (k == 0) {
                startCode(au, sps);
                startCode(au, pps);
            }
            startCode(au, frames.get(k));
            // At 5 fps on the 90 kHz clock, frames are 18,000 ticks apart.
            long t = (pts + (long) k * 90_000 / FPS) & ((1L << 33) - 1);
            pes(out, cc, au.toByteArray(), t, k == 0);
        }
        return out.toByteArray();
    }

    private static void startCode(ByteArrayOutputStream out, byte[] nal) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.writeBytes(nal);
    }

    private static void section(ByteArrayOutputStream out, int pid, int[] cc, byte[] section) {
        byte[] p = new byte[188];
        java.util.Arrays.fill(p, (byte) 0xFF);
        p[0] = 0x47;
        p[1] = (byte) (0x40 | pid >> 8);
        p[2] = (byte) pid;
        p[3] = (byte) (0x10 | (cc[pid]++ & 0xF));
        p[4] = 0; // pointer_field
        System.arraycopy(section, 0, p, 5, section.length);
        int crc = crc32mpeg(section);
        p[5 + section.length] = (byte) (crc >> 24);
        p[6 + section.length] = (byte) (crc >> 16);
        p[7 + section.length] = (byte) (crc >> 8);
        p[8 + section.length] = (byte) crc;
        out.writeBytes(p);
    }

    static int crc32mpeg(byte[] data) {
        int crc = 0xFFFFFFFF;
        for (byte b : data) {
            crc ^= (b & 0xff) << 24;
            for (int k = 0; k < 8; k++) crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }

    /** A video PES packet with its PTS, cut into TS packets; a key frame's first packet carries the PCR. */
    private static void pes(ByteArrayOutputStream out, int[] cc, byte[] payload, long pts, boolean key) {
        ByteArrayOutputStream pes = new ByteArrayOutputStream();
        pes.writeBytes(new byte[] {0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x80, (byte) 0x80, 5});
        pes.write((int) (0x21 | ((pts >> 29) & 0x0E)));
        pes.write((int) (pts >> 22));
        pes.write((int) (((pts >> 14) & 0xFE) | 1));
        pes.write((int) (pts >> 7));
        pes.write((int) (((pts << 1) & 0xFE) | 1));
        pes.writeBytes(payload);
        byte[] data = pes.toByteArray();
        int pos = 0;
        boolean first = true;
        while (pos < data.length) {
            ByteArrayOutputStream af = null; // adaptation field, without its length byte
            if (first) {
                af = new ByteArrayOutputStream();
                // The PCR is set 9000 ticks (0.1 s) before the PTS; flag byte 0x50 marks random
                // access plus PCR, while 0x10 marks the PCR only.
                long pcr = (pts - 9000) & ((1L << 33) - 1);
                af.write(key ? 0x50 : 0x10);
                af.write((int) (pcr >> 25));
                af.write((int) (pcr >> 17));
                af.write((int) (pcr >> 9));
                af.write((int) (pcr >> 1));
                af.write((int) (((pcr & 1) << 7) | 0x7E));
                af.write(0);
            }
            int afLen = af == null ? 0 : af.size() + 1;
            int room = 184 - afLen;
            int n = Math.min(room, data.length - pos);
            if (n < room) {
                int stuff = room - n;
                if (af == null) {
                    af = new ByteArrayOutputStream();
                    // A single stuffing byte is an adaptation field of length 0, so only its
                    // length byte is written; two or more need the flags byte, then 0xFF fill.
                    if (stuff >= 2) {
                        af.write(0);
                        for (int k = 0; k < stuff - 2; k++) af.write(0xFF);
                    }
                } else {
                    for (int k = 0; k < stuff; k++) af.write(0xFF);
                }
                afLen = af.size() + 1;
            }
            out.write(0x47);
            out.write((first ? 0x40 : 0) | PID_VIDEO >> 8);
            out.write(PID_VIDEO & 0xFF);
            out.write((af != null ? 0x30 : 0x10) | (cc[PID_VIDEO]++ & 0xF));
            if (af != null) {
                out.write(afLen - 1);
                out.writeBytes(af.toByteArray());
            }
            out.write(data, pos, n);
            pos += n;
            first = false;
        }
    }

    // ---- MP4 (progressive, for the ad) ----

    static byte[] mp4(int seconds, int[] rgb) {
        List<byte[]> frames = frames(FPS * seconds, rgb, 0);
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        int[] sizes = new int[frames.size()];
        for (int k = 0; k < frames.size(); k++) {
            byte[] f = frames.get(k);
            mdat.writeBytes(int32(f.length));
            mdat.writeBytes(f);
            sizes[k] = f.length + 4;
        }
        int timescale = 1000;
        long duration = seconds * 1000L;
        byte[] sps = sps(), pps = pps();
        ByteArrayOutputStream avcc = new ByteArrayOutputStream();
        avcc.writeBytes(new byte[] {1, sps[1], sps[2], sps[3], (byte) 0xFF, (byte) 0xE1});
        avcc.writeBytes(int16(sps.length));
        avcc.writeBytes(sps);
        avcc.write(1);
        avcc.writeBytes(int16(pps.length));
        avcc.writeBytes(pps);
        ByteArrayOutputStream avc1 = new ByteArrayOutputStream();
        avc1.writeBytes(new byte[6]);
        avc1.writeBytes(int16(1));
        avc1.writeBytes(new byte[16]);
        avc1.writeBytes(int16(WIDTH));
        avc1.writeBytes(int16(HEIGHT));
        avc1.writeBytes(int32(0x00480000));
        avc1.writeBytes(int32(0x00480000));
        avc1.writeBytes(int32(0));
        avc1.writeBytes(int16(1));
        avc1.writeBytes(new byte[32]);
        avc1.writeBytes(int16(0x18));
        avc1.writeBytes(int16(0xFFFF));
        avc1.writeBytes(box("avcC", avcc.toByteArray()));
        byte[] stsd = box("stsd", concat(int32(0), int32(1), box("avc1", avc1.toByteArray())));
        byte[] stts = box("stts", concat(int32(0), int32(1), int32(frames.size()), int32(timescale / FPS)));
        byte[] stss = box("stss", concat(int32(0), int32(1), int32(1)));
        byte[] stsc = box("stsc", concat(int32(0), int32(1), int32(1), int32(frames.size()), int32(1)));
        ByteArrayOutputStream stszBody = new ByteArrayOutputStream();
        stszBody.writeBytes(concat(int32(0), int32(0), int32(sizes.length)));
        for (int s : sizes) stszBody.writeBytes(int32(s));
        byte[] stsz = box("stsz", stszBody.toByteArray());
        byte[] matrix = concat(int32(0x10000), int32(0), int32(0), int32(0), int32(0x10000), int32(0), int32(0), int32(0), int32(0x40000000));
        byte[] ftyp = box("ftyp", concat("isom".getBytes(StandardCharsets.US_ASCII), int32(0x200), "isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII)));
        byte[] mvhd = box("mvhd", concat(int32(0), int32(0), int32(0), int32(timescale), int32((int) duration), int32(0x10000), int16(0x100),
                new byte[10], matrix, new byte[24], int32(2)));
        byte[] tkhd = box("tkhd", concat(int32(3), int32(0), int32(0), int32(1), int32(0), int32((int) duration), new byte[8], int16(0), int16(0),
                int16(0), int16(0), matrix, int32(WIDTH << 16), int32(HEIGHT << 16)));
        byte[] mdhd = box("mdhd", concat(int32(0), int32(0), int32(0), int32(timescale), int32((int) duration), int16(0x55C4), int16(0)));
        byte[] hdlr = box("hdlr", concat(int32(0), int32(0), "vide".getBytes(StandardCharsets.US_ASCII), new byte[12],
                "VideoHandler\0".getBytes(StandardCharsets.US_ASCII)));
        byte[] vmhd = box("vmhd", concat(int32(1), new byte[8]));
        byte[] dinf = box("dinf", box("dref", concat(int32(0), int32(1), box("url ", int32(1)))));
        // stco's offset depends on the size of moov, which does not depend on the offset's value.
        byte[] stco0 = box("stco", concat(int32(0), int32(1), int32(0)));
        int moovSize = box("moov", concat(mvhd, box("trak", concat(tkhd, box("mdia", concat(mdhd, hdlr,
                box("minf", concat(vmhd, dinf, box("stbl", concat(stsd, stts, stss, stsc, stsz, stco0)))))))))).length;
        // The mdat payload starts after ftyp, the whole moov and mdat's own 8-byte header.
        byte[] stco = box("stco", concat(int32(0), int32(1), int32(ftyp.length + moovSize + 8)));
        byte[] moov = box("moov", concat(mvhd, box("trak", concat(tkhd, box("mdia", concat(mdhd, hdlr,
                box("minf", concat(vmhd, dinf, box("stbl", concat(stsd, stts, stss, stsc, stsz, stco))))))))));
        return concat(ftyp, moov, box("mdat", mdat.toByteArray()));
    }

    static byte[] box(String type, byte[] body) {
        return concat(int32(body.length + 8), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    static byte[] int32(int v) {
        return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    static byte[] int16(int v) {
        return new byte[] {(byte) (v >> 8), (byte) v};
    }

    // ---- PNG (one solid colour) ----

    static byte[] png(int w, int h, int[] rgb) {
        // Each PNG row begins with filter byte 0 (none), which the new array already holds,
        // followed by w RGB triples.
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + 3 * w);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + 3 * x] = (byte) rgb[0];
                raw[row + 2 + 3 * x] = (byte) rgb[1];
                raw[row + 3 + 3 * x] = (byte) rgb[2];
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        return concat(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'},
                chunk("IHDR", concat(int32(w), int32(h), new byte[] {8, 2, 0, 0, 0})), chunk("IDAT", z.toByteArray()), chunk("IEND", new byte[0]));
    }

    private static byte[] chunk(String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        return concat(int32(data.length), t, data, int32((int) crc.getValue()));
    }
}
