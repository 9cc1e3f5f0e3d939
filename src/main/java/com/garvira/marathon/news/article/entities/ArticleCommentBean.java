package com.garvira.marathon.news.article.entities;

import com.garvira.marathon.news.main.entities.CommentEntry;

/**
 * 文章详情页的评论, the same entry as CommentEntry.
 */
public class ArticleCommentBean extends CommentEntry {
}
