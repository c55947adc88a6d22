/*
 * Adapts a MessageAttachment to the Activation DataSource interface so its bytes can be read,
 * named and typed; it is read-only.
 */
package zenridex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;
import javax.activation.FileTypeMap;

public class AttachmentDataSource implements DataSource {

  MessageAttachment attachment;

  public AttachmentDataSource(MessageAttachment attachment) {
    this.attachment = attachment;
  }

  /**
   * Return an InputStream for the attachment data.
   */
  public InputStream getInputStream() throws IOException {
    // Each call yields a fresh stream over the attachment bytes, because MessageAttachment builds
    // a new ByteArrayInputStream every time.
    return attachment.getInputStream();
  }

  public OutputStream getOutputStream() throws IOException {
    throw new IOException( "Output stream not supported." );
  }

  public String getContentType() {
    return FileTypeMap.getDefaultFileTypeMap().getContentType(attachment.getName());
  }

  public String getName() {
    return attachment.getName();
  }
}
