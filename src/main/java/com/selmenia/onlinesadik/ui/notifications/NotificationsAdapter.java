/*
 * Shows notifications in a RecyclerView, with a day header above the first item of each calendar
 * day and HTML content in a web view. It also has a selection mode for deleting several items at
 * once. The fragment pushes data through updateNotifications and switches selection mode through
 * setIsDelete. Row taps and the edit icon change adapter state and call back through
 * OnItemClickListener. Selected ids collect in notificationsToDelete, which the fragment reads
 * live and hands to the presenter.
 */
package com.selmenia.onlinesadik.ui.notifications;

import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Notification;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
    private final List<Notification> notifications = new ArrayList<>();
    /**
     * Holds notification ids, not positions, so a selection stays with the same items when rows
     * rebind.
     */
    private final List<Integer> notificationsToDelete = new ArrayList<>();
    /**
     * Keyed by adapter position, and cleared on each data update because positions then refer to
     * other items.
     */
    private final Set<Integer> expandedPositions = new HashSet<>();
    /**
     * Both formats use the default locale and time zone; for 5 March at 14:07 they give "5 March"
     * in an English locale and "14:07".
     */
    private final SimpleDateFormat outDateFormat = new SimpleDateFormat("d MMMM");
    private final SimpleDateFormat outTimeFormat = new SimpleDateFormat("HH:mm");

    private final OnItemClickListener listener;
    private boolean isDelete = false;

    NotificationsAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * reach the rows.
     */
    void updateNotifications(List<Notification> notifications) {
        this.notifications.clear();
        this.notifications.addAll(notifications);
        expandedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so callers see later selections and clears.
     */
    List<Integer> getNotificationsToDelete() {
        return notificationsToDelete;
    }

    /**
     * Every switch, on or off, empties the selection and redraws all rows so the checkboxes show
     * or hide.
     */
    void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
        notificationsToDelete.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // Listeners are set once per holder rather than per bind; the lambda reads the holder's
        // current adapter position when tapped.
        viewHolder.notificationLayout.setOnClickListener(v -> {
            // In selection mode a row tap toggles its checkbox, which also fires the checkbox
            // listener set in onBindViewHolder, and then the count is refreshed.
            if (isDelete) {
                viewHolder.deleteCheckBox.toggle();
                listener.onCheckedChange();
            } else if (viewHolder.moreImageView.getVisibility() == View.VISIBLE) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION appears while a row is being removed or the data has just changed;
                // ignoring the tap avoids touching a stale index.
                if (position == RecyclerView.NO_POSITION) return;
                // Set.remove takes an Object, so the boxed position is removed rather than treated
                // as an index.
                if (expandedPositions.contains(position)) expandedPositions.remove(position);
                else expandedPositions.add(position);
                notifyItemChanged(position);
            }
        });

        // Enters selection mode directly instead of through setIsDelete, so the current selection
        // list is kept.
        viewHolder.editImageView.setOnClickListener(v -> {
            isDelete = true;
            listener.onEditIconClicked();
            notifyDataSetChanged();
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Notification notification = notifications.get(position);

        // The header shows for the first row and for any row whose day differs from the row above,
        // so grouping relies on the list arriving in date order.
        Notification prevNotification = position != 0 ? notifications.get(position - 1) : null;
        boolean showDate = prevNotification == null || isOtherDay(notification, prevNotification);
        boolean isExpanded = expandedPositions.contains(position);

        // Unread notifications render as selected so the layout can style them differently.
        holder.notificationLayout.setSelected(!notification.isView);
        holder.dateTextView.setVisibility(showDate ? View.VISIBLE : View.GONE);
        // A null date makes format return null, which leaves the date text empty.
        holder.dateTextView.setText(format(outDateFormat, notification.getDate()));
        holder.titleTextView.setVisibility(TextUtils.isEmpty(notification.theme) ? View.GONE : View.VISIBLE);
        holder.titleTextView.setText(notification.theme);
        holder.timeTextView.setText(format(outTimeFormat, notification.getDate()));
        // The content is wrapped by getHtmlData so images and embedded frames scale to the row
        // width.
        holder.contentTextView.loadDataWithBaseURL(null, getHtmlData(notification.text), "text/html", "UTF-8", null);

        if (isExpanded) {
            // Only expanded rows show the arrow, and then always in its up state.
            setUpMoreImageView(holder.moreImageView, true);
        } else {
            holder.moreImageView.setVisibility(View.GONE);
        }

        holder.deleteCheckBox.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        // Detach the old listener so restoring the checked state doesn't report a change
        holder.deleteCheckBox.setOnCheckedChangeListener(null);
        // Restores the checked state from the id list, because a recycled holder keeps the state
        // of the last row it showed.
        holder.deleteCheckBox.setChecked(notificationsToDelete.contains(notification.id));
        // The lambda captures this row's notification, so the listener is replaced on every bind
        // to avoid updating another item's id.
        holder.deleteCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) notificationsToDelete.add(notification.id);
            else notificationsToDelete.remove(Integer.valueOf(notification.id));
            listener.onCheckedChange();
        });
    }

    /**
     * Wraps the body in a page whose CSS caps images at full width and gives iframes full width
     * with height 56.25vw, a 16:9 ratio (9 / 16 = 0.5625).
     */
    private String getHtmlData(String content) {
        return "<hml>\n" +
                "<head>\n" +
                "<style>\n" +
                "img { max-width: 100%; height: inherit !important; }\n" +
                "iframe { width: 100% !important; height: 56.25vw !important; }\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" + content +
                "\n</body\n" +
                "</html>";
    }

    /**
     * Compares year and day of year in the default calendar. Notifications at 09:00 and 18:00 on
     * the same day give equal fields and false, so the second row gets no header. A missing date
     * on either side counts as a new day, so the header still shows.
     */
    private boolean isOtherDay(Notification currentNotification, Notification prevNotification) {
        Date currentDate = currentNotification.getDate();
        Date prevDate = prevNotification.getDate();
        if (currentDate != null && prevDate != null) {
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(currentDate);
            Calendar prevCalendar = Calendar.getInstance();
            prevCalendar.setTime(prevDate);
            return currentCalendar.get(Calendar.YEAR) != prevCalendar.get(Calendar.YEAR)
                    || currentCalendar.get(Calendar.DAY_OF_YEAR) != prevCalendar.get(Calendar.DAY_OF_YEAR);
        } else {
            return true;
        }
    }

    /**
     * Any formatting failure, such as a null date, yields null instead of crashing the bind.
     */
    private String format(DateFormat outFormat, Date date) {
        try {
            return outFormat.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * showMore picks the up arrow when true and the down arrow when false, and the view is made
     * visible either way.
     */
    private void setUpMoreImageView(ImageView moreImageView, boolean showMore) {
        moreImageView.setVisibility(View.VISIBLE);
        moreImageView.setImageResource(showMore ? R.drawable.ic_arrow_up_grey : R.drawable.ic_arrow_down_grey);
    }

    /**
     * Gives true when the last laid-out line has been cut with an ellipsis; a view not yet laid
     * out has no Layout and gives false.
     */
    private boolean isEllipsized(@NonNull TextView textView) {
        Layout layout = textView.getLayout();
        int lines = layout != null ? layout.getLineCount() : 0;
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Implemented by the fragment, which shows the delete bar and updates the selected count.
     */
    public interface OnItemClickListener {

        void onEditIconClicked();

        void onCheckedChange();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, so they are set before
     * onCreateViewHolder attaches listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notificationLayout)
        View notificationLayout;
        @BindView(R.id.dateTextView)
        TextView dateTextView;
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.timeTextView)
        TextView timeTextView;
        @BindView(R.id.editImageView)
        ImageView editImageView;
        @BindView(R.id.notificationContentTextView)
        WebView contentTextView;
        @BindView(R.id.moreImageView)
        ImageView moreImageView;
        @BindView(R.id.deleteCheckBox)
        CheckBox deleteCheckBox;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
