/*
 * Shows the book's chapters as a list of titles, marks the chapter whose id equals the page index
 * passed in, and returns the tapped chapter's id to the caller. start packs the chapter list and
 * the page index into the intent. onCreate reads them back and builds one title per chapter, in
 * the same order, so a list position maps straight to an entry of contents.
 */
package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltenex.android.ebookviewsdk.BookIndexInfo;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-book's table of contents, opened from the reader's title bar. The chapter being read is
 * marked; choosing a chapter returns its index as "extra_chapter_index" (request code 1).
 */
public class BookChapterListActivity extends BaseActivity {

    private static final String EXTRA_CONTENTS = "extra_book_contents";
    private static final String EXTRA_PAGE_INDEX = "extra_page_index";

    /**
     * Kept as a field so the click listener can map a tapped position back to its chapter. It is
     * never null after onCreate, because a missing extra becomes an empty list.
     */
    private List<BookIndexInfo.BookContent> contents;

    public static void start(Activity activity, ArrayList<BookIndexInfo.BookContent> contents, int pageIndex) {
        Intent intent = new Intent(activity, BookChapterListActivity.class);
        intent.putExtra(EXTRA_CONTENTS, contents);
        intent.putExtra(EXTRA_PAGE_INDEX, pageIndex);
        // The result reaches the caller's onActivityResult under request code 1.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_book_chapter_list);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("目录");

        contents = (List<BookIndexInfo.BookContent>) getIntent().getSerializableExtra(EXTRA_CONTENTS);
        if (contents == null) {
            contents = new ArrayList<>();
        }
        // Defaults to -1 when the extra is absent, so no chapter is marked unless some chapter id
        // is itself -1.
        int pageIndex = getIntent().getIntExtra(EXTRA_PAGE_INDEX, -1);

        List<String> titles = new ArrayList<>(contents.size());
        int current = -1;
        for (int i = 0; i < contents.size(); i++) {
            BookIndexInfo.BookContent content = contents.get(i);
            // A chapter without a title gets a one-based number, so the third entry becomes 第3章.
            titles.add(TextUtils.isEmpty(content.chapterTitle) ? "第" + (i + 1) + "章" : content.chapterTitle);
            // The loop does not stop at a match, so when ids repeat the last matching chapter is
            // the one marked.
            if (content.chapterId == pageIndex) {
                current = i;
            }
        }

        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, titles));
        if (current >= 0) {
            listView.setItemChecked(current, true);
            listView.setSelection(current);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Returns the chapter's id, the same value matched against the page index, not its
                // list position.
                data.putExtra("extra_chapter_index", contents.get(position).chapterId);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
