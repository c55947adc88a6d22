/*
 * Plain serializable holder for one message's header fields: ID, address lists, subject, dates,
 * message number, size and an attachment flag. Address lists stay null until set or until the
 * first add, which creates a Vector; each remove method assumes the list already exists and throws
 * NullPointerException otherwise. The comparators sort on these fields, and Message keeps
 * hasAttachment in step with its attachment list.
 */
package zenridex;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

public class MessageHeader implements Serializable {

  private String messageId;
  private Collection senders; // From
  private Collection recipientsTo;
  private Collection recipientsCC;
  private Collection recipientsBCC;
  private Collection replyTo;
  private String subject;
  private Date sentDate;
  private Date receivedDate;
  /**
   * Number and size default to 0 when never set.
   */
  private int messageNumber;
  private int size;
  private boolean hasAttachment;

  public MessageHeader() {
  }

  /**
   * Shares the same collection objects with the source rather than copying them, so once a list
   * exists, adding an address through either header shows in both. messageId, messageNumber and
   * size are not copied and stay null and 0.
   */
  public MessageHeader( MessageHeader header) {
    this.senders = header.senders;
    this.recipientsTo = header.recipientsTo;
    this.recipientsCC = header.recipientsCC;
    this.recipientsBCC = header.recipientsBCC;
    this.replyTo = header.replyTo;
    this.subject = header.subject;
    this.sentDate = header.sentDate;
    this.receivedDate = header.receivedDate;
    this.hasAttachment = header.hasAttachment;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public String getMessageId() {
    return messageId;
  }

  /**
   * Stores the given collection as is; a null resets the field so the next addSender starts a new
   * Vector.
   */
  public void setSenders(Collection senders) {
    this.senders = senders;
  }

  public Collection getSenders() {
    return senders;
  }

  /**
   * Duplicates are kept, since a Vector accepts repeated addresses.
   */
  public void addSender(String senderAddress) {
    if (this.senders == null)
      this.senders = new Vector();
    this.senders.add( senderAddress);
  }

  public void removeSender( String senderAddress) {
    // Removes a single matching entry, even if the address was added more than once.
    this.senders.remove( senderAddress);
  }

  public void setRecipientsTo(Collection recipientsTo) {
    this.recipientsTo = recipientsTo;
  }

  public Collection getRecipientsTo() {
    return recipientsTo;
  }

  public void addRecipientTo( String recipientTo) {
    if (this.recipientsTo == null)
      this.recipientsTo = new Vector();
    this.recipientsTo.add( recipientTo);
  }

  public void removeRecipientTo(String recipientTo) {
    this.recipientsTo.remove(recipientTo);
  }

  public void setRecipientsCC(Collection recipientsCC) {
    this.recipientsCC = recipientsCC;
  }

  public Collection getRecipientsCC() {
    return recipientsCC;
  }

  public void addRecipientCC( String recipientCC) {
    if (this.recipientsCC == null)
      this.recipientsCC = new Vector();
    this.recipientsCC.add( recipientCC);
  }

  public void removeRecipientCC(String recipientCC) {
    this.recipientsCC.remove(recipientCC);
  }

  public void setRecipientsBCC(Collection recipientsBCC) {
    this.recipientsBCC = recipientsBCC;
  }

  public Collection getRecipientsBCC() {
    return recipientsBCC;
  }

  public void addRecipientBCC( String recipientBCC) {
    if (this.recipientsBCC == null)
      this.recipientsBCC = new Vector();
    this.recipientsBCC.add( recipientBCC);
  }

  public void removeRecipientBCC(String recipientBCC) {
    this.recipientsBCC.remove(recipientBCC);
  }

  public void setReplyTo(Collection replyTo) {
    this.replyTo = replyTo;
  }

  public Collection getReplyTo() {
    return replyTo;
  }

  public void addReplyTo( String replyToAddress) {
    if (this.replyTo == null)
      this.replyTo = new Vector();
    this.replyTo.add( replyToAddress);
  }

  public void removeReplyTo( String replyToAddress) {
    this.replyTo.remove(replyToAddress);
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getSubject() {
    return subject;
  }

  public void setSentDate(Date sentDate) {
    this.sentDate = sentDate;
  }

  public Date getSentDate() {
    return sentDate;
  }

  public void setReceivedDate(Date receivedDate) {
    this.receivedDate = receivedDate;
  }

  public Date getReceivedDate() {
    return receivedDate;
  }

  public void setMessageNumber(int messageNumber) {
    this.messageNumber = messageNumber;
  }

  public int getMessageNumber() {
    return messageNumber;
  }

  /**
   * Compared as an int by MessageHeaderSizeComparator.
   */
  public void setSize(int size) {
    this.size = size;
  }

  public int getSize() {
    return size;
  }

  /**
   * Set by Message whenever its attachment list changes, from whether that list is non-empty.
   */
  public void setHasAttachment( boolean hasAttachment) {
    this.hasAttachment = hasAttachment;
  }

  public boolean hasAttachment() {
    return hasAttachment;
  }

  /**
   * Prints every field as it is, including null lists and 0 numbers.
   */
  public String toString() {
    return "MessageHeader:(messageId=" + messageId + ", senders=" + senders + ", recipientsTo=" + recipientsTo + ", recipientsCC=" + recipientsCC + ", recipientsBCC=" + recipientsBCC + ", replyTo=" + replyTo + ", subject=" + subject + ", sentDate=" + sentDate + ", receivedDate=" + receivedDate + ", messageNumber=" + messageNumber + ", size=" + size + ", hasAttachment=" + hasAttachment + ")";
  }

}
