/*
 * Stand-in for androidx.recommendation's ContentRecommendation, which no registry reachable here
 * serves. It holds only the members that UpdateRecommendationsService calls, and builds a plain
 * android.app.Notification from what was set.
 */
package androidx.recommendation.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

public final class ContentRecommendation {

    public static final String CONTENT_TYPE_VIDEO = "android.contentType.video";

    public static final int INTENT_TYPE_ACTIVITY = 1;

    private final Builder builder;

    private ContentRecommendation(Builder builder) {
        this.builder = builder;
    }

    /**
     * The content intent becomes an activity PendingIntent; the id tag, status, content types and
     * background image are kept by the launcher's row only, which this stand-in has not.
     */
    public Notification getNotificationObject(Context context) {
        Builder b = builder;
        PendingIntent contentIntent = PendingIntent.getActivity(context, b.requestCode, b.intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, b.options);
        return new Notification.Builder(context)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setContentTitle(b.title)
                .setContentText(b.text)
                .setLargeIcon(b.contentImage)
                .setSmallIcon(b.badgeIcon)
                .setColor(b.color)
                .setGroup(b.group)
                .setSortKey(b.sortKey)
                .setAutoCancel(b.autoDismiss)
                .setProgress(b.progressMax, b.progress, false)
                .setContentIntent(contentIntent)
                .build();
    }

    public static final class Builder {
        private String title;
        private String text;
        private Bitmap contentImage;
        private int badgeIcon;
        private int color;
        private String group;
        private String sortKey;
        private boolean autoDismiss;
        private int progressMax;
        private int progress;
        private Intent intent;
        private int requestCode;
        private Bundle options;

        /**
         * The id tag is dropped in this stub, whereas androidx.recommendation's builder keeps it
         * on the recommendation.
         */
        public Builder setIdTag(String idTag) {
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setContentImage(Bitmap image) {
            this.contentImage = image;
            return this;
        }

        public Builder setBadgeIcon(int iconResourceId) {
            this.badgeIcon = iconResourceId;
            return this;
        }

        /**
         * Ignored here, while the library records the background image URI with the
         * recommendation.
         */
        public Builder setBackgroundImageUri(String imageUri) {
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setGroup(String groupTag) {
            this.group = groupTag;
            return this;
        }

        public Builder setSortKey(String sortKey) {
            this.sortKey = sortKey;
            return this;
        }

        public Builder setProgress(int max, int progress) {
            this.progressMax = max;
            this.progress = progress;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /**
         * Status, and the content types below, are discarded in this stub; the library stores
         * both.
         */
        public Builder setStatus(int status) {
            return this;
        }

        public Builder setContentTypes(String[] types) {
            return this;
        }

        /**
         * intentType is ignored here and getNotificationObject always makes an activity
         * PendingIntent, whereas the library picks activity, broadcast or service from it.
         */
        public Builder setContentIntentData(int intentType, Intent intent, int requestCode,
                Bundle options) {
            this.intent = intent;
            this.requestCode = requestCode;
            this.options = options;
            return this;
        }

        public ContentRecommendation build() {
            return new ContentRecommendation(this);
        }
    }
}
