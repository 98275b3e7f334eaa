/*
 * Stand-in for the app's server (its REST API and websocket can't be had here): the media it
 * serves that nobody uploaded. Seed images are small generated pictures; a camera's live link is
 * an HLS playlist whose segments, like the archive records, are MPEG-TS streams of null packets
 * (valid containers with no picture: there is no camera here).
 */
package standin.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class Media {
  private Media() {}

  /** Length in seconds of one live segment. */
  static final int SEGMENT_SECONDS = 6;
  /** Packets in one archive record. */
  static final int RECORD_PACKETS = 400;

  private static final Map<String, State.StoredFile> PLACEHOLDERS = new ConcurrentHashMap<>();

  /** A generated file for a seed path, made once per path. */
  static State.StoredFile placeholder(String path) {
    return PLACEHOLDERS.computeIfAbsent(path, Media::make);
  }

  private static State.StoredFile make(String path) {
    String lower = path.toLowerCase(Locale.ROOT);
    if (lower.endsWith(".png")) return new State.StoredFile("image/png", image(path, "png"));
    if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return new State.StoredFile("image/jpeg", image(path, "jpg"));
    if (lower.endsWith(".pdf")) {
      return new State.StoredFile("application/pdf", ("%PDF-1.4\n% stand-in document " + path + "\n%%EOF\n")
          .getBytes(StandardCharsets.ISO_8859_1));
    }
    return new State.StoredFile(contentType(path), ("stand-in file " + path + "\n").getBytes(StandardCharsets.UTF_8));
  }

  static String contentType(String name) {
    String lower = name == null ? "" : name.toLowerCase(Locale.ROOT);
    if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
    if (lower.endsWith(".png")) return "image/png";
    if (lower.endsWith(".gif")) return "image/gif";
    if (lower.endsWith(".mp3")) return "audio/mpeg";
    if (lower.endsWith(".mp4")) return "video/mp4";
    if (lower.endsWith(".ts")) return "video/mp2t";
    if (lower.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
    if (lower.endsWith(".pdf")) return "application/pdf";
    if (lower.endsWith(".txt")) return "text/plain; charset=utf-8";
    return "application/octet-stream";
  }

  private static byte[] image(String seed, String format) {
    BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
    int hash = seed.hashCode();
    Color color = new Color(96 + (hash & 0x7f), 96 + ((hash >> 8) & 0x7f), 96 + ((hash >> 16) & 0x7f));
    for (int x = 0; x < 64; x++) {
      for (int y = 0; y < 64; y++) img.setRGB(x, y, ((x / 16 + y / 16) % 2 == 0 ? color : color.darker()).getRGB());
    }
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(img, format, out);
      return out.toByteArray();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /** A live HLS playlist (no end tag) listing the last three segments of the camera. */
  static String livePlaylist(long cameraId, long nowMillis) {
    long sequence = nowMillis / 1000 / SEGMENT_SECONDS - 3;
    StringBuilder sb = new StringBuilder();
    sb.append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:").append(SEGMENT_SECONDS).append('\n');
    sb.append("#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n');
    for (long i = sequence; i < sequence + 3; i++) {
      sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append("seg").append(i).append(".ts\n");
    }
    return sb.toString();
  }

  /** An MPEG-TS stream of the given number of null packets (PID 0x1FFF). */
  static byte[] nullTransportStream(int packets) {
    byte[] data = new byte[packets * 188];
    for (int p = 0; p < packets; p++) {
      int o = p * 188;
      data[o] = 0x47;
      data[o + 1] = 0x1F;
      data[o + 2] = (byte) 0xFF;
      data[o + 3] = (byte) (0x10 | (p & 0x0F));
      for (int i = 4; i < 188; i++) data[o + i] = (byte) 0xFF;
    }
    return data;
  }
}
