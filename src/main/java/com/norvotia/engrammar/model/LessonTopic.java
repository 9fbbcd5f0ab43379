package com.norvotia.engrammar.model;

import com.norvotia.engrammar.R;

/**
 * Holds one Subjects row in the column order that ContentDatabase.getLessonTopics reads.
 */
public class LessonTopic {
    public int topicId;
    public String title;
    public int parentId;
    public String fileId;
    /**
     * Holds a drawable resource id chosen once in the constructor. A later flag change needs a new
     * LessonTopic.
     */
    public int favoriteIcon;

    public LessonTopic(int topicId, String title, int parentId, String fileId, String fav)
    {
        this.topicId=topicId;
        this.title=title;
        this.parentId=parentId;
        this.fileId=fileId;
        // Same rule as Idiom: only "1" (any case) picks the favorite icon.
        this.favoriteIcon=fav.equalsIgnoreCase("1")?R.drawable.favorite:R.drawable.infavorite;
    }
}
