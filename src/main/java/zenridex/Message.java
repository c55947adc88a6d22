/*
 * Holds one message as a header, a body text and a list of attachments. Address, subject and date
 * accessors forward to a MessageHeader that is created on first use, so callers never see a null
 * header. Every method here that changes the attachment list also sets the header's hasAttachment
 * flag from the list size, which keeps the header in step with the attachments.
 */
package zenridex;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Stands for a message presentation.
 */
public class Message implements Serializable {

  private MessageHeader header; // contains message header
  private String text; // contains the message text
  /**
   * Null until set or first added to; getAttachments then returns null.
   */
  private List attachments; // contains all attached files from the original message

  public void setHeader(MessageHeader header) {
    this.header = header;
  }

  /**
   * Lazy creation lets every forwarding accessor below work on a fresh Message without a prior
   * setHeader call.
   */
  public MessageHeader getHeader() {
    if (this.header == null)
      this.header = new MessageHeader();
    return this.header;
  }

  public void setSenders(Collection senders) {
    getHeader().setSenders( senders);
  }

  public Collection getSenders() {
    return getHeader().getSenders();
  }

  public void setText(String text) {
    this.text = text;
  }

  public void addSender(String senderAddress) {
    getHeader().addSender( senderAddress);
  }

  public void removeSender( String senderAddress) {
    getHeader().removeSender( senderAddress);
  }

  public void setRecipientsTo(Collection recipientsTo) {
    getHeader().setRecipientsTo( recipientsTo);
  }

  public Collection getRecipientsTo() {
    return getHeader().getRecipientsTo();
  }

  public void addRecipientTo( String recipientTo) {
    getHeader().addRecipientTo( recipientTo);
  }

  public void removeRecipientTo(String recipientTo) {
    getHeader().removeRecipientTo(recipientTo);
  }

  public void setRecipientsCC(Collection recipientsCC) {
    getHeader().setRecipientsCC( recipientsCC);
  }

  public Collection getRecipientsCC() {
    return getHeader().getRecipientsCC();
  }

  public void addRecipientCC( String recipientCC) {
    getHeader().addRecipientCC( recipientCC);
  }

  public void removeRecipientCC(String recipientCC) {
    getHeader().removeRecipientCC(recipientCC);
  }

  public void setRecipientsBCC(Collection recipientsBCC) {
    getHeader().setRecipientsBCC( recipientsBCC);
  }

  public Collection getRecipientsBCC() {
    return getHeader().getRecipientsBCC();
  }

  public void addRecipientBCC( String recipientBCC) {
    getHeader().addRecipientBCC( recipientBCC);
  }

  public void removeRecipientBCC(String recipientBCC) {
    getHeader().removeRecipientBCC(recipientBCC);
  }

  public void setReplyTo(Collection replyTo) {
    getHeader().setReplyTo( replyTo);
  }
  
  public Collection getReplyTo() {
    return getHeader().getReplyTo();
  }
  
  public void addReplyTo( String replyToAddress) {
    getHeader().addReplyTo( replyToAddress);
  }
  
  public void removeReplyTo( String replyToAddress) {
    getHeader().removeReplyTo( replyToAddress);
  }

  public void setSubject(String subject) {
    getHeader().setSubject( subject);
  }

  public String getSubject() {
    return getHeader().getSubject();
  }

  public void setSentDate(Date sentDate) {
    getHeader().setSentDate( sentDate);
  }

  public Date getSentDate() {
    return getHeader().getSentDate();
  }

  public void setReceivedDate(Date receivedDate) {
    getHeader().setReceivedDate( receivedDate);
  }
  
  public Date getReceivedDate() {
    return getHeader().getReceivedDate();
  }

  public int getMessageNumber() {
    return getHeader().getMessageNumber();
  }

  private int getSize() {
    return getHeader().getSize();
  }

  public String getText() {
    return text;
  }

  /**
   * The list is stored by reference; a null list fails on size() after being stored, and later
   * edits made directly to it do not update the hasAttachment flag.
   */
  public void setAttachments(List attachments) {
    this.attachments = attachments;
    getHeader().setHasAttachment( attachments.size() > 0);
  }

  /**
   * Returns the live list, so changes made through it bypass the hasAttachment update done by the
   * add and remove methods.
   */
  public List getAttachments() {
    return attachments;
  }

  public void addAttachment(MessageAttachment attachment) {
    sureGetAttachments().add( attachment);
    getHeader().setHasAttachment( attachments.size() > 0);
  }

  public void addAttachments(Collection attachments) {
    sureGetAttachments().addAll( attachments);
    // this.attachments is needed because the parameter shadows the field.
    getHeader().setHasAttachment( this.attachments.size() > 0);
  }

  public void removeAttachment(MessageAttachment attachment) {
    // There is no lazy creation here: removing before any list exists throws NullPointerException.
    this.attachments.remove( attachment);
    getHeader().setHasAttachment( attachments.size() > 0);
  }

  public void removeAttachment(int idx) {
    // An int argument selects List.remove(int), removing by position; for example, removing index
    // 0 from a one-element list leaves size 0 and clears hasAttachment.
    this.attachments.remove( idx);
    getHeader().setHasAttachment( attachments.size() > 0);
  }

  /**
   * Creates an empty Vector on first need so the add methods can append without a null check.
   */
  protected List sureGetAttachments() {
    if (attachments == null)
      attachments = new Vector();
    return attachments;
  }

  public String toString() {
    // Reads the header field directly, so an unset header prints as null instead of being created.
    return "Message:(header=" + header + ", text=" + text + ", attachments=" + attachments + ")";
    }
}
