/*
 * Runs a manual end-to-end check of MessageService. It sets a mail host, IMAP receiving and a user
 * account, then lists the INBOX headers sorted by received date. It fetches each message again by
 * its header's ID and prints its text and attachment names. Messaging, missing-folder and I/O
 * failures are caught and their messages printed, while NoSuchMessageException propagates out of
 * main. isToStr is a standalone helper that turns a stream into one string.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Iterator;

import javax.mail.MessagingException;

import zenridex.ZenriDexConfig;
import zenridex.Message;
import zenridex.MessageAttachment;
import zenridex.MessageHeader;
import zenridex.MessageService;
import zenridex.NoSuchFolderException;
import zenridex.NoSuchMessageException;
import zenridex.UserAccount;

public class TestZenriDex {
  
  public static void main( String[] args ) throws NoSuchMessageException {
    
    ZenriDexConfig msc = new ZenriDexConfig();
       
        msc.setMailHost("mailhost.example");
    msc.setReceiveProtocol(ZenriDexConfig.PROTOCOL_IMAP);
    UserAccount ua = new UserAccount("testuser", "password");
 
    MessageService ms = new MessageService();
    ms.setZenriDexConfig(msc);
    ms.setUserAccount(ua);
    
    try {
      String folderName = "INBOX";

      // The headers come back as a raw Collection, so each element is cast to MessageHeader in the
      // loop.
      Collection messages = ms.getMessagesHeaders(folderName, MessageService.SORT_BY_RECEIVED_DATE);
        
      Iterator i = messages.iterator();
      while (i.hasNext()) {
        MessageHeader mh = (MessageHeader)i.next();
        System.out.println("ID = " + mh.getMessageId() + " RecDate = " + mh.getReceivedDate() + " Subject = " + mh.getSubject() + ":"); 
        
        // Each message is fetched again by the ID taken from its header, without the attachment
        // contents.
        Message msg = ms.getMessage(folderName, mh.getMessageId(), false);
        System.out.println("Text=" + msg.getText() + ":");
        
        // getAttachments returns null for a message whose attachment list was never set or added
        // to, so this check guards the iteration.
        if (msg.getAttachments() != null) {
          Iterator j = msg.getAttachments().iterator();
          while(j.hasNext()) {
            MessageAttachment ma = (MessageAttachment)j.next();
            System.out.println("Attacment File Name=" + ma.getName());
          }

        }
        
      }
      System.out.println("End!");

    } catch (MessagingException me) {
      System.out.println(me.getMessage());
    } catch (NoSuchFolderException nsfe) {
      System.out.println(nsfe.getMessage());
    } catch (IOException ioe) {
      System.out.println(ioe.getMessage());
    }
    
  }

  /**
   * Reads lines only while the reader reports ready data and appends them with no line separators,
   * so two lines "a" and "b" become "ab".
   */
  public static String isToStr(InputStream is) throws IOException {
    StringBuffer res = new StringBuffer("");
    InputStreamReader isr = new InputStreamReader(is);
    BufferedReader br = new BufferedReader(isr);
    
    while (br.ready()) 
      res.append(br.readLine());
    
    return res.toString();
  }
  
}
