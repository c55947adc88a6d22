/*
 * Holds an attachment's file name and its bytes in memory. The bytes are filled either from an
 * array or by draining a stream, and handed out as an array, as a copy written to an output
 * stream, or as a new input stream.
 */
package zenridex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Stands for a attached file data.
 */
public class MessageAttachment implements Serializable {

  private String name;
  private byte[] contents;

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setContents(byte[] contents) {
    this.contents = contents;
  }

  public void setContents(InputStream contentsStream) throws IOException {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    int bytesReadCnt;

    // Reads in 4096-byte chunks until read returns -1 at end of stream; the stream is left open
    // for the caller to close.
    while ((bytesReadCnt = contentsStream.read(buf)) > 0)
      os.write(buf, 0, bytesReadCnt);

    this.contents = os.toByteArray();
  }

  public byte[] getContents() {
    return contents;
  }

  public void writeContents(OutputStream os) throws IOException {
    os.write(contents);
  }

  public InputStream getInputStream() {
    return new ByteArrayInputStream(contents);
  }

  public String toString() {
    return "MessageAttachment:(name=" + name + ", contents[]=" + dumpContents() + ")";
  }

  /**
   * Formats each byte as two upper-case hex digits, so contents {10, -1} give "[0x0A, 0xFF]". The
   * & 0x00FF turns -1 into 255; an empty array gives "[]" and null contents give null.
   */
  protected String dumpContents() {
        if (contents == null)
          return null;

        StringBuffer result = new StringBuffer("[");
        String byteStr;
        for (int i = 0; i < contents.length; i++) {
          byteStr = Integer.toHexString(contents[i] & 0x00FF).toUpperCase();
          if (byteStr.length() < 2)
            byteStr = "0" + byteStr;
          result.append("0x" + byteStr);
          result.append(", ");
        }
        // drop the trailing separator
        if (contents.length > 0)
          result.delete(result.length() - 2, result.length());
        result.append("]");
        return result.toString();
  }

}
