/*
 * Turns a help-center JSON response into app model objects and reports the result through an
 * ApiResponseListener, all during construction: the action string picks one parse method, and that
 * method passes the same action back so the listener can tell which request finished. Ticket data
 * flows through shared helpers, with parseTicket building each ticket, mapTicketStatus filling its
 * raw and grouped status, and formatDate turning timestamps into display text. The listener and
 * action fields must be assigned before the switch, because every parse method reads them. An
 * action that matches no case parses nothing and calls no listener method.
 */
package com.fsn.nykaa.help_center.models.parser;

import android.text.TextUtils;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.models.data.OrderItemData;
import com.fsn.nykaa.help_center.models.data.AllTickets;
import com.fsn.nykaa.help_center.models.data.Attachment;
import com.fsn.nykaa.help_center.models.data.Comments;
import com.fsn.nykaa.help_center.models.data.HelpCenterAttachmentData;
import com.fsn.nykaa.help_center.models.data.HelpCenterTokenAndSupportOptions;
import com.fsn.nykaa.help_center.models.data.UserDataOfComments;
import com.fsn.nykaa.help_center.models.data.ZendeskCategory;
import com.fsn.nykaa.help_center.models.data.ZendeskUserTicket;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.RecentOrderData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZendeskResponseParser {
    private ApiResponseListener listener;
    /**
     * Kept so each parse method can pass it back to the listener unchanged.
     */
    private String action;

    /**
     * Parsing happens inside the constructor, so listener callbacks run on the calling thread
     * before the constructor returns; no separate parse call exists.
     */
    public ZendeskResponseParser(ApiResponseListener listener, Object output, String action) {
        this.listener = listener;
        this.action = action;
        // The action must be non-null, since a switch on a String throws NullPointerException for
        // null; matching is exact and case-sensitive, so "Get_Token" falls through every case.
        switch (action) {
            case "get_token":
                parseToken(output);
                break;
            case "all_tickets":
                parseAllTickets(output);
                break;
            case "create_ticket":
            // These three actions share one parser because each is read as a single "request"
            // ticket object.
            case "submit_comment":
            case "mark_as_solved":
                parseTicketResponse(output);
                break;
            case "get_comments":
                parseComments(output);
                break;
            case "upload_image":
                parseUploadImage(output);
                break;
            case "zd_categories":
                parseCategories(output);
                break;
            case "recent_orders":
                parseRecentOrders(output);
                break;
        }
    }

    /**
     * Appends the ticket to the list stored under its mapped status, creating the list on first
     * use; for an existing list the put is repeated but stores the same reference. Example:
     * tickets mapped Open, Solved, Open give {Open=[first, third], Solved=[second]}, with each
     * list keeping arrival order.
     */
    private void groupTicketByStatus(HashMap<String, ArrayList<ZendeskUserTicket>> statusTicketMap, ZendeskUserTicket userTicket) {
        ArrayList<ZendeskUserTicket> tickets = statusTicketMap.get(userTicket.getTicketMappedStatus());
        if (tickets == null) {
            tickets = new ArrayList<>();
        }
        tickets.add(userTicket);
        statusTicketMap.put(userTicket.getTicketMappedStatus(), tickets);
    }

    /**
     * Reads the input as a GMT timestamp in the pattern yyyy-MM-dd'T'HH:mm:ss'Z' and rewrites it
     * in the device's default time zone and locale as full month name, day and year, then 12-hour
     * time with AM/PM; with a GMT+05:30 default zone, 09:00 GMT comes out as 02:30 PM. Input that
     * fails to parse, including the empty string, is returned unchanged.
     */
    private String formatDate(String dateStr) {
        SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMMM dd, yyyy - hh:mm a", Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        // Without this the quoted Z would be matched only as a literal and the time read in the
        // device zone, shifting the result.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date = format.parse(dateStr);
            return displayDateFormat.format(date);
        } catch (ParseException e) {
        }
        return dateStr;
    }

    /**
     * Builds one ticket from a request object; missing string keys become empty strings, and both
     * dates pass through formatDate, so they hold display text when parsable and the raw text
     * otherwise.
     */
    private ZendeskUserTicket parseTicket(JSONObject ticket) {
        ZendeskUserTicket ticketItem = new ZendeskUserTicket();
        ticketItem.setTicketId(NKUtils.nullToEmpty(ticket.optString("id", "")));
        // Status mapping runs for each ticket because groupTicketByStatus keys on the mapped
        // status this sets.
        mapTicketStatus(ticketItem, ticket);
        ticketItem.setTicketSubject(NKUtils.nullToEmpty(ticket.optString("subject", "")));
        ticketItem.setTicketUrl(NKUtils.nullToEmpty(ticket.optString("url", "")));
        ticketItem.setTicketUpdateDate(formatDate(NKUtils.nullToEmpty(ticket.optString("updated_at", ""))));
        ticketItem.setTicketCreatedDate(formatDate(NKUtils.nullToEmpty(ticket.optString("created_at", ""))));
        return ticketItem;
    }

    /**
     * Scans custom_fields for the first object whose id equals 22852580 and returns whether its
     * value is one of the two listed strings; the scan stops at that first match, so later fields
     * with the same id are never checked. A missing custom_fields array, an empty one, or no field
     * with that id all give false.
     */
    private boolean isChatTicket(JSONObject ticket) {
        JSONArray customFields = ticket.optJSONArray("custom_fields");
        if (customFields != null && customFields.length() > 0) {
            for (int i = 0; i < customFields.length(); i++) {
                JSONObject customFieldObj = customFields.optJSONObject(i);
                if (customFieldObj != null && customFieldObj.optInt("id") == 22852580) {
                    return "chat_log".equals(customFieldObj.optString("value")) || "exotel_pop_up".equals(customFieldObj.optString("value"));
                }
            }
        }
        return false;
    }

    /**
     * Skips null entries and tickets that isChatTicket flags, and adds each kept ticket to both
     * the flat list and the status-keyed map, so the same object appears once in each. A missing
     * or empty "requests" array still yields an AllTickets object, just with neither list nor map
     * set; output that is not a JSONObject yields null.
     */
    private void parseAllTickets(Object output) {
        if (output instanceof JSONObject) {
            JSONObject allTicketObj = (JSONObject) output;
            AllTickets allTickets = new AllTickets();
            JSONArray ticketArr = allTicketObj.optJSONArray("requests");
            if (ticketArr != null && ticketArr.length() > 0) {
                ArrayList<ZendeskUserTicket> totalTicketsList = new ArrayList<>();
                HashMap<String, ArrayList<ZendeskUserTicket>> statusWiseTicketsMap = new HashMap<>();
                for (int i = 0; i < ticketArr.length(); i++) {
                    JSONObject ticketDetail = ticketArr.optJSONObject(i);
                    if (ticketDetail != null && !isChatTicket(ticketDetail)) {
                        ZendeskUserTicket ticketItem = parseTicket(ticketDetail);
                        totalTicketsList.add(ticketItem);
                        groupTicketByStatus(statusWiseTicketsMap, ticketItem);
                    }
                }
                allTickets.setTicketsList(totalTicketsList);
                allTickets.setStatusWiseTicketsMap(statusWiseTicketsMap);
            }
            listener.onSuccess(allTickets, action);
        } else {
            listener.onSuccess(null, action);
        }
    }

    /**
     * This function will parse the comments response
     *
     * @param output comments response json
     */
    private void parseComments(Object output) {
        // Users are indexed by id first because each comment carries only an author_id; a comment
        // whose author_id matches no user is dropped.
        if (output instanceof JSONObject) {
            JSONObject commentsObj = (JSONObject) output;
            JSONArray commentsArr = commentsObj.optJSONArray("comments");
            JSONArray usersArr = commentsObj.optJSONArray("users");
            HashMap<String, UserDataOfComments> userWiseCommentMap = new HashMap<>();
            if (usersArr != null && usersArr.length() > 0) {
                for (int i = 0; i < usersArr.length(); i++) {
                    JSONObject userDetail = usersArr.optJSONObject(i);
                    if (userDetail != null) {
                        UserDataOfComments userData = new UserDataOfComments();
                        userData.setUserAuthorId(NKUtils.nullToEmpty(userDetail.optString("id", "")));
                        // A user object without a name key gets the literal name "dummy".
                        userData.setUserName(NKUtils.nullToEmpty(userDetail.optString("name", "dummy")));
                        userData.setUserAgent(userDetail.optBoolean("agent", false));
                        // Users sharing an id overwrite one another, so the last one in the array
                        // wins.
                        userWiseCommentMap.put(userData.getUserAuthorId(), userData);
                    }
                }
            }
            if (commentsArr != null && commentsArr.length() > 0) {
                ArrayList<Comments> commentsList = new ArrayList<>();
                for (int i = 0; i < commentsArr.length(); i++) {
                    JSONObject commentDetail = commentsArr.optJSONObject(i);
                    if (commentDetail != null && userWiseCommentMap.containsKey(NKUtils.nullToEmpty(commentDetail.optString("author_id")))) {
                        Comments comment = new Comments();
                        UserDataOfComments userData = userWiseCommentMap.get(NKUtils.nullToEmpty(commentDetail.optString("author_id")));
                        if (userData != null) {
                            comment.setUserName(userData.getUserName());
                            comment.setUserAgent(userData.isUserAgent());
                        }
                        comment.setTicketAuthorId(NKUtils.nullToEmpty(commentDetail.optString("author_id", "")));
                        comment.setCommentHtmlBody(NKUtils.nullToEmpty(commentDetail.optString("html_body", "")));
                        comment.setCreatedDate(formatDate(NKUtils.nullToEmpty(commentDetail.optString("created_at", ""))));
                        JSONArray attachments = commentDetail.optJSONArray("attachments");
                        if (attachments != null) {
                            parseAttachments(comment, attachments);
                        }
                        commentsList.add(comment);
                    }
                }
                // The list can be empty when every comment was dropped; null is sent only when the
                // comments array is missing or empty, and onError only when output is not a
                // JSONObject.
                listener.onSuccess(commentsList, action);
            } else {
                listener.onSuccess(null, action);
            }
        } else {
            listener.onError("", "", null, action, "", null);
        }
    }

    /**
     * Stores each attachment as its file name, "::", then its mapped URL, in array order, so a
     * file a.png with URL u becomes "a.png::u". An empty array leaves the comment's image links
     * unset rather than setting an empty list.
     */
    private void parseAttachments(Comments comment, JSONArray attachments) {
        if (attachments != null && attachments.length() > 0) {
            ArrayList<String> imageLinks = new ArrayList<>();
            for (int i = 0; i < attachments.length(); i++) {
                JSONObject attachment = attachments.optJSONObject(i);
                String mappedUrl = NKUtils.nullToEmpty(attachment.optString("mapped_content_url", ""));
                String fileName = NKUtils.nullToEmpty(attachment.optString("file_name", ""));
                imageLinks.add(fileName + "::" + mappedUrl);
            }
            comment.setImageLinks(imageLinks);
        }
    }

    /**
     * Reads only the first entry of "orderList" and gathers its items into one list in a fixed
     * order: every shipment's items, then every return's items, then the remaining items, each
     * wrapped through OrderItemData's JSON constructor. A missing or empty orderList, or output
     * that is not a JSONObject, reports null.
     */
    private void parseRecentOrders(Object output) {
        try {
            if (output instanceof JSONObject) {
                JSONObject orderListObj = (JSONObject) output;

                JSONArray orderListArray = orderListObj.optJSONArray("orderList");
                if (orderListArray != null && orderListArray.length() > 0) {
                    RecentOrderData orderData = new RecentOrderData();
                    ArrayList<OrderItemData> itemsDataArr = new ArrayList<>();
                    // A null first entry still reports a RecentOrderData with nothing set, and a
                    // missing orderDetail leaves only the order id set.
                    JSONObject orderListItemObj = orderListArray.optJSONObject(0);
                    if (orderListItemObj != null) {
                        orderData.setOrderId(NKUtils.nullToEmpty(orderListItemObj.optString("orderId")));
                        JSONObject recentOrderDetailObj = orderListItemObj.optJSONObject("orderDetail");
                        if (recentOrderDetailObj != null) {
                            // grandTotal falls back to 0.0 when missing or not convertible to a
                            // number.
                            orderData.setOrderAmount(recentOrderDetailObj.optDouble("grandTotal", 0.0));

                            JSONArray shipmentDetailArray = recentOrderDetailObj.optJSONArray("shipmentDetail");
                            JSONArray returnDetailArray = recentOrderDetailObj.optJSONArray("returnDetail");
                            JSONObject remainingItemObj = recentOrderDetailObj.optJSONObject("remainingItem");

                            if (shipmentDetailArray != null && shipmentDetailArray.length() > 0) {
                                for (int i = 0; i < shipmentDetailArray.length(); i++) {
                                    JSONObject shipmentDetailObj = shipmentDetailArray.getJSONObject(i);
                                    if (shipmentDetailObj != null) {
                                        JSONArray itemListArray = shipmentDetailObj.optJSONArray("itemList");
                                        if (itemListArray != null && itemListArray.length() > 0) {
                                            for (int j = 0; j < itemListArray.length(); j++) {
                                                JSONObject itemListObj = itemListArray.getJSONObject(j);
                                                if (itemListObj != null) {
                                                    itemsDataArr.add(new OrderItemData(itemListObj));
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            if (returnDetailArray != null && returnDetailArray.length() > 0) {
                                for (int i = 0; i < returnDetailArray.length(); i++) {
                                    JSONObject returnDetailObj = returnDetailArray.getJSONObject(i);
                                    if (returnDetailObj != null) {
                                        JSONArray itemListArray = returnDetailObj.optJSONArray("itemList");
                                        if (itemListArray != null && itemListArray.length() > 0) {
                                            for (int j = 0; j < itemListArray.length(); j++) {
                                                JSONObject itemListObj = itemListArray.getJSONObject(j);
                                                if (itemListObj != null) {
                                                    itemsDataArr.add(new OrderItemData(itemListObj));
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            if (remainingItemObj != null) {
                                JSONArray itemListArray = remainingItemObj.optJSONArray("itemList");
                                if (itemListArray != null && itemListArray.length() > 0) {
                                    for (int i = 0; i < itemListArray.length(); i++) {
                                        JSONObject itemListObj = itemListArray.getJSONObject(i);
                                        if (itemListObj != null) {
                                            itemsDataArr.add(new OrderItemData(itemListObj));
                                        }
                                    }
                                }
                            }
                            orderData.setItemsDataArr(itemsDataArr);
                        }
                    }
                    listener.onSuccess(orderData, action);
                } else {
                    listener.onSuccess(null, action);
                }
            } else {
                listener.onSuccess(null, action);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns the "request" object into one ticket through the same parseTicket used for ticket
     * lists, so a created, commented or solved ticket gets the same mapped status and formatted
     * dates; a reply without that object reports null.
     */
    private void parseTicketResponse(Object output) {
        if (output instanceof JSONObject) {
            JSONObject ticketResponse = (JSONObject) output;
            JSONObject ticketObj = ticketResponse.optJSONObject("request");
            if (ticketObj != null) {
                ZendeskUserTicket ticket = parseTicket(ticketObj);
                listener.onSuccess(ticket, action);
            } else {
                listener.onSuccess(null, action);
            }
        }
    }

    /**
     * Hands the whole response object to HelpCenterTokenAndSupportOptions, whose constructor does
     * the field reading; output that is not a JSONObject reports null.
     */
    private void parseToken(Object output) {
        if (output instanceof JSONObject) {
            JSONObject tokenObj = (JSONObject) output;
            HelpCenterTokenAndSupportOptions options = new HelpCenterTokenAndSupportOptions(tokenObj);
            listener.onSuccess(options, action);
        } else {
            listener.onSuccess(null, action);
        }
    }

    /**
     * The upload token is set even when no attachments come back; an absent or empty attachments
     * array leaves the attachment list unset. Each attachment keeps its id, content URL, mapped
     * content URL and file name as strings, empty when missing.
     */
    private void parseUploadImage(Object output) {
        try {
            if (output instanceof JSONObject) {
                JSONObject response = (JSONObject) output;
                JSONObject uploadObj = response.optJSONObject("upload");
                if (uploadObj != null) {
                    HelpCenterAttachmentData attachmentData = new HelpCenterAttachmentData();
                    attachmentData.setToken(NKUtils.nullToEmpty(uploadObj.optString("token", "")));
                    JSONArray attachmentArray = uploadObj.optJSONArray("attachments");
                    if (attachmentArray != null && attachmentArray.length() > 0) {
                        ArrayList<Attachment> attachmentList = new ArrayList<>();
                        for (int i = 0; i < attachmentArray.length(); i++) {
                            JSONObject attachedObj = attachmentArray.getJSONObject(i);
                            Attachment attachment = new Attachment();
                            attachment.setImageId(NKUtils.nullToEmpty(attachedObj.optString("id", "")));
                            attachment.setContentImageUrl(NKUtils.nullToEmpty(attachedObj.optString("content_url", "")));
                            attachment.setMappedContentImageUrl(NKUtils.nullToEmpty(attachedObj.optString("mapped_content_url", "")));
                            attachment.setFileName(NKUtils.nullToEmpty(attachedObj.optString("file_name", "")));
                            attachmentList.add(attachment);
                        }
                        attachmentData.setAttachmentList(attachmentList);
                    }
                    listener.onSuccess(attachmentData, action);
                } else {
                    listener.onSuccess(null, action);
                }
            } else {
                listener.onSuccess(null, action);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Unlike most actions here, a missing or empty categories array is reported through onError
     * rather than onSuccess(null). Categories keep response order, and position is stored as
     * received, as a string rather than a number.
     */
    private void parseCategories(Object output) {
        if (output instanceof JSONObject) {
            JSONObject categoryObj = (JSONObject) output;
            JSONArray categoriesArr = categoryObj.optJSONArray("categories");
            if (categoriesArr != null && categoriesArr.length() > 0) {
                ArrayList<ZendeskCategory> zendeskCategoryList = new ArrayList<>();
                for (int i = 0; i < categoriesArr.length(); i++) {
                    JSONObject categoryObject = categoriesArr.optJSONObject(i);
                    ZendeskCategory zendeskCategory = new ZendeskCategory();
                    zendeskCategory.setCategoryName(NKUtils.nullToEmpty(categoryObject.optString("name", "")));
                    zendeskCategory.setPosition(NKUtils.nullToEmpty(categoryObject.optString("position", "")));
                    zendeskCategory.setRedirectionUrl(NKUtils.nullToEmpty(categoryObject.optString("html_url", "")));
                    zendeskCategoryList.add(zendeskCategory);
                }
                listener.onSuccess(zendeskCategoryList, action);
            } else {
                listener.onError("", "", null, action, "", null);
            }
        } else {
            listener.onError("", "", null, action, "", null);
        }
    }

    /**
     * This function will map ticket status to a understandable status in app
     *
     * @param output ticket response
     */
    private void mapTicketStatus(ZendeskUserTicket ticket, JSONObject output) {
        // Matches case-insensitively: New, Open and On-Hold become "Open"; Solved and Closed
        // become "Solved"; any other non-empty status, for example "pending", becomes "Awaiting
        // your reply". The raw status is stored as received, so "OPEN" keeps its casing while
        // mapping to "Open". An empty or missing status sets only the mapped status to empty and
        // leaves the raw status unset.
        String originalStatus = NKUtils.nullToEmpty(output.optString("status", ""));
        if (!TextUtils.isEmpty(originalStatus)) {
            ticket.setTicketStatus(originalStatus);
            if (originalStatus.equalsIgnoreCase("New") ||
                    originalStatus.equalsIgnoreCase("Open") ||
                    originalStatus.equalsIgnoreCase("On-Hold")) {
                ticket.setTicketMappedStatus("Open");
            } else {
                if (originalStatus.equalsIgnoreCase("Solved") || originalStatus.equalsIgnoreCase("Closed")) {
                    ticket.setTicketMappedStatus("Solved");
                } else {
                    ticket.setTicketMappedStatus("Awaiting your reply");
                }
            }
        } else {
            ticket.setTicketMappedStatus("");
        }
    }
}
