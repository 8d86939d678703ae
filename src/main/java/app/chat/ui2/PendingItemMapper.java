/*
 * Walks the input fields of ticket forms for two purposes. toUiItems turns filled fields into
 * FormResponse payloads, and splitPendingItems finds attachments whose upload has not finished.
 * Both accept a null list and return empty results for it, skip forms whose getInputFields is
 * null, and ignore fields of other content types.
 */
package app.chat.ui2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import app.chat.ui3.ChatDateFormatter;
import app.chat.model3.BaseChatInputField;
import app.chat.model3.ChatInputAttachmentData;
import app.chat.model3.ChatInputDateRangePickerData;
import app.chat.model3.ChatInputTextData;
import app.chat.model3.DateRangePair;
import app.chat.model3.FileUploadInfo;
import app.chat.model3.TicketFormData;
import app.chat.model3.UploadStatus;
import app.network4.MediaUploadedData;
import api.model.AttachmentFiles;
import api.model.AttachmentResponse;
import api.model.DateRangeResponse;
import api.model.FormResponse;
import api.model.TextResponse;

public abstract class PendingItemMapper {
    /**
     * Builds one FormResponse for each field with a non-null id and text, date-range or attachment
     * content, in form and field order, typed "text", "date-range" or "media". A null metadata map
     * is replaced by a new empty LinkedHashMap. Example: a form with text field "a" and attachment
     * field "b" holding two files, one lacking upload data, gives two responses, and b's response
     * carries one file.
     */
    public static final ArrayList toUiItems(List<TicketFormData> forms) {
        ArrayList result = new ArrayList();
        Iterator<TicketFormData> formIterator = forms != null ? forms.iterator() : null;
        if (formIterator != null) {
            while (formIterator.hasNext()) {
                Iterable inputFields = formIterator.next().getInputFields();
                if (inputFields != null) {
                    Iterator fieldIterator = inputFields.iterator();
                    while (fieldIterator.hasNext()) {
                        BaseChatInputField input = (BaseChatInputField) fieldIterator.next();
                        String inputId = input.getId();
                        // Fields without an id are dropped, because each response is keyed by it.
                        if (inputId != null) {
                            Object content = input.getContent();
                            if (content instanceof ChatInputTextData) {
                                String str = ((ChatInputTextData) content).inputText;
                                Map metaData = ((ChatInputTextData) content).getMetaData();
                                result.add(new FormResponse(inputId, new TextResponse(metaData == null ? new LinkedHashMap() : metaData, str, "text")));
                            } else if (content instanceof ChatInputDateRangePickerData) {
                                DateRangePair dateRange = ((ChatInputDateRangePickerData) content).dateRange;
                                // Both ends of the range are sent as yyyy-MM-dd strings with no
                                // time part.
                                String startDate = ChatDateFormatter.formatDate(dateRange.startDate, "yyyy-MM-dd");
                                String endDate = ChatDateFormatter.formatDate(dateRange.endDate, "yyyy-MM-dd");
                                Map metaData2 = ((ChatInputDateRangePickerData) content).getMetaData();
                                result.add(new FormResponse(inputId, new DateRangeResponse(metaData2 == null ? new LinkedHashMap() : metaData2, startDate, endDate, "date-range")));
                            } else if (content instanceof ChatInputAttachmentData) {
                                ArrayList<FileUploadInfo> attachments = ((ChatInputAttachmentData) content).attachments;
                                ArrayList files = new ArrayList();
                                Iterator<FileUploadInfo> attachmentIterator = attachments.iterator();
                                while (attachmentIterator.hasNext()) {
                                    FileUploadInfo info = attachmentIterator.next();
                                    MediaUploadedData attachment = info.attachment;
                                    // Attachments with no MediaUploadedData are left out. The
                                    // pendingAttachment flag from FileUploadInfo is carried into
                                    // each file that is kept.
                                    if (attachment != null) {
                                        AttachmentFiles newattachment = new AttachmentFiles(attachment.key, (ArrayList) attachment.uploadedParts, attachment.uploadId, attachment.contentType, info.pendingAttachment);
                                        files.add(newattachment);
                                    }
                                }
                                Map metadata = ((ChatInputAttachmentData) content).getMetaData();
                                result.add(new FormResponse(inputId, new AttachmentResponse(metadata == null ? new LinkedHashMap() : metadata, files, "media")));
                            }
                        }
                    }
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Returns the attachments not yet COMPLETED, paired with the count of all attachments,
     * completed or not. Example: fields holding 2 and 3 attachments, with 1 completed, give a list
     * of 4 and a total of 5. Unlike toUiItems, fields without an id still count here.
     */
    public static final Pair<ArrayList<FileUploadInfo>, Integer> splitPendingItems(List<TicketFormData> forms) {
        ArrayList<FileUploadInfo> pendingList = new ArrayList<>();
        int totalItems = 0;
        Iterator<TicketFormData> formIterator = forms != null ? forms.iterator() : null;
        if (formIterator != null) {
            while (formIterator.hasNext()) {
                Iterable inputFields = formIterator.next().getInputFields();
                if (inputFields != null) {
                    Iterator fieldIterator = inputFields.iterator();
                    while (fieldIterator.hasNext()) {
                        BaseChatInputField input = (BaseChatInputField) fieldIterator.next();
                        Object content = input.getContent();
                        if (content instanceof ChatInputAttachmentData) {
                            totalItems += ((ChatInputAttachmentData) content).attachments.size();
                            ArrayList attachments = ((ChatInputAttachmentData) content).attachments;
                            ArrayList<FileUploadInfo> notCompleted = new ArrayList<>();
                            for (Object item : attachments) {
                                // Every status other than COMPLETED counts as pending.
                                if (((FileUploadInfo) item).getStatus() != UploadStatus.COMPLETED) {
                                    notCompleted.add((FileUploadInfo) item);
                                }
                            }
                            pendingList.addAll(notCompleted);
                        }
                    }
                }
            }
            return new Pair<>(pendingList, Integer.valueOf(totalItems));
        }
        return new Pair<>(pendingList, Integer.valueOf(totalItems));
    }
}
