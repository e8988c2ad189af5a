/*
 * Displays a book as swipeable pages: a text loader parses the current chapter (or, for fixed
 * layout, the whole book HTML) into a Spannable, and a page strategy splits it into pages that the
 * pager adapter shows as TextViews. openBook builds a PageSpine for the file, loads text on an io
 * thread and, back on the main thread, resets the strategy and reports progress through
 * OnBookViewListener. setFilePath should precede attach, because attach picks the loader from the
 * file name, and attach must precede openBook, because it creates the loader, the strategy and the
 * adapter. Page offsets for a text size are computed in the background, one list per spine entry,
 * and cached in preferences under the file path and size. Images in the markup become ImageSpans
 * through ImageTagHandler, either directly or through ResourceLoader callbacks.
 */
package com.zaltenex.android.ebookviewsdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.nightwhistler.htmlspanner.HtmlSpanner.CancellationCallback;
import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.handlers.TableHandler;
import net.nightwhistler.htmlspanner.spans.CenterSpan;

import nl.siegmann.epublib.domain.Resource;

import org.htmlcleaner.TagNode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BookView extends ViewPager implements
		LinkTagHandler.OnLinkClickListener, CancellationCallback {
	protected List<AnchorHandler> anchorHandlers = new ArrayList();
	/**
	 * Backing list of the pager adapter: each entry is the text of one page view, so its size is
	 * the page count the pager shows.
	 */
	List<CharSequence> pageTexts = new ArrayList(0);
	OnBookViewListener listener;

	PageChangeStrategy pageStrategy;
	ITextLoader textLoader;
	ResourceLoader resourceLoader;

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		private boolean scrolling = false;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int action) {
			if(action == ViewPager.SCROLL_STATE_IDLE) {
				scrolling = true;
			} else if(action == ViewPager.SCROLL_STATE_DRAGGING) {
				scrolling = false;
			} else if(action == ViewPager.SCROLL_STATE_SETTLING) {
				scrolling = true;
			}
		}

		@Override
		public void onPageSelected(int pageNum) {
			// The strategy is moved first so that notifyProgress reads the newly selected page.
			pageStrategy.goToPage(pageNum);
			notifyProgress();
			// Both flags are cleared, then set from the position: a single page sets both, and
			// with 5 pages, selecting item 4 sets only atEnd.
			atEnd = false;
			atStart = false;
			if(pagerAdapter.getCount() == 1) {
				atEnd = true;
				atStart = true;
			} else if(getCurrentItem() == 0) {
				atStart = true;
			} else if(getCurrentItem() == pagerAdapter.getCount() - 1) {
				atEnd = true;
			}
		}
	};

	SingleChapterPagerAdapter pagerAdapter;
	/**
	 * Null until openBook builds it for a non-external file; many methods dereference it without a
	 * check.
	 */
	PageSpine pageSpine;
	private int horizontalMargin = 0;
	private int verticalMargin = 0;
	private int marginExtra = 0;
	private String filePath;
	private EpubFontResolver fontResolver;

	private EBook book;
	private InnerView innerView;
	private TextView shownPage;
	boolean atStart = false;
	boolean atEnd = false;
	/**
	 * Chapter index that openBook navigates a newly built spine to; getIndex reports it while no
	 * spine exists.
	 */
	private int pendingIndex;
	/**
	 * Pixel size, applied with COMPLEX_UNIT_PX; it is part of the key for cached page offsets.
	 */
	float textSize = 49;
	/**
	 * Read between spine entries by calculatePageNumbers, set by cancelLoading and cleared by
	 * resumeLoading.
	 */
	private boolean cancelled;
	private TableHandler tableHandler;
	private Context context;
	private ImageTagHandler imageTagHandler;
	/**
	 * Text sizes, as strings such as "49.0", whose offsets are being computed; attach wraps it in
	 * a synchronized list.
	 */
	private List<String> calculatingSizes = new ArrayList<String>();

	public BookView(Context context) {
		this(context, null);
	}

	public BookView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private Observable<Boolean> createLoadObservable() {
		Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				// Fixed-layout books are read as one HTML document from a path; otherwise only the
				// spine's current resource is parsed.
				final Spannable text;
				if(pageSpine.isFixedLayout()) {
					text = textLoader.loadTextFromPath(pageSpine.getBookHtml(), BookView.this);
				} else {
					text = textLoader.loadText(pageSpine.getCurrentResource(), BookView.this);
				}

				// Resources are loaded after parsing, so image callbacks queued by ImageTagHandler
				// during parsing are already registered; an IOException is only logged and the
				// text is still set.
				if(textLoader instanceof EPubTextLoader) {
					try {
						resourceLoader.loadResources();
					} catch(IOException e) {
						e.printStackTrace();
					}
				}

				// Runs on the subscribing io thread; the strategy is reset afterwards on the main
				// thread by the subscriber in openBook or loadHref.
				pageStrategy.setText(text);
				subscriber.onNext(true);
				subscriber.onCompleted();
			}
		});
		return observable;
	}

	/**
	 * Returns an empty list when no page is shown, the point has no text offset, or the text
	 * carries no spans.
	 */
	private <A> List<A> getSpansAt(float x, float y, Class<A> clazz) {
		List result;

		if(shownPage == null) {
			result = new ArrayList(0);
		} else {
			int offset = getOffsetAt(x, y);
			CharSequence text = shownPage.getText();

			if(offset < 0 || !(text instanceof Spanned)) {
				result = new ArrayList(0);
			} else {
				// A zero-length range at the touch offset selects the spans of the requested type
				// that cover that character position.
				A[] spans = ((Spanned) text).getSpans(offset, offset, clazz);
				result = Arrays.asList(spans);
			}
		}
		return result;
	}

	/**
	 * Same flow as createLoadObservable but for an explicit resource, and without moving the
	 * spine's current index or using the fixed-layout path.
	 */
	private Observable<Boolean> loadResource(final EbResource rsc) {
		return Observable
				.create(new Observable.OnSubscribe<Boolean>() {
					@Override
					public void call(Subscriber<? super Boolean> subscriber) {
						Spannable text = textLoader.loadText(rsc, BookView.this);

						if (textLoader instanceof EPubTextLoader) {
							try {
								resourceLoader.loadResources();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						pageStrategy.setText(text);

						subscriber.onNext(true);
						subscriber.onCompleted();
					}
				});
	}

	private void addImageSpan(SpannableStringBuilder s, Drawable d, int start, int end) {
		addImageSpan(s, d, null, start, end);
	}

	/**
	 * EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges; source
	 * becomes the ImageSpan's source string, which ImageTagHandler sets to a saved file path when
	 * it has one.
	 */
	private void addImageSpan(SpannableStringBuilder s, Drawable d, String source,
			int start, int end) {
		s.setSpan(new ImageSpan(d, source), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if(pageSpine != null && pageSpine.isFixedLayout()) {
			s.setSpan(new CenterSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		Log.d("BookView", "setImageSpan: " + s.toString());
	}

	/**
	 * Returns -1 when there is no laid-out shown page or the touch is below the last line. A point
	 * to the side of a line still maps to that line's nearest offset.
	 */
	private int getOffsetAt(float x, float y) {
		int res = -1;

		if(shownPage != null && shownPage.getLayout() != null) {
			Layout layout = shownPage.getLayout();
			// getLineForVertical clamps to the last line, so this check is what turns a touch
			// below the text into -1.
			if(y > layout.getHeight()) {
				res = -1;
			} else {
				int line = layout.getLineForVertical((int) y);
				int offset = layout.getOffsetForHorizontal(line, x);
				res = offset;
			}
		}

		return res;
	}

	/**
	 * Returns null when there is no context or no JSON was stored, since Gson yields null for null
	 * input.
	 */
	private List<List<Integer>> readCachedPageSizes(float textSize) {
		List pagesSizes = null;
		if(context != null) {
			String s = PrefUtils.getOffsets(context, filePath, textSize);
			pagesSizes = new Gson().fromJson(s, new TypeToken<List<List<Integer>>>() {
			}.getType());
		}

		return pagesSizes;
	}

	/**
	 * The same chapter is only refreshed; another chapter is opened by rebuilding the book, and
	 * pendingIndex is set first because openBook navigates the new spine to it.
	 */
	private void goToIndex(int newIndex) {
		if(newIndex == this.getIndex()) {
			this.pageStrategy.refresh();
			this.notifyProgress();
		} else if(this.pageSpine.navigateByIndex(newIndex)) {
			this.pendingIndex = newIndex;
			this.pageStrategy.scrollToTop();
			this.openBook();
		}
	}

	/**
	 * Returns {width, height} fitted inside the measured size minus both margins on each axis.
	 * Fixed layout always gets the whole area. A fitting image keeps its size; otherwise it is
	 * scaled keeping its aspect ratio.
	 */
	final int[] scaleToFit(int width, int height) {
		int availableHeight = this.getMeasuredHeight() - this.verticalMargin * 2;
		int availableWidth = this.getMeasuredWidth() - this.horizontalMargin * 2;
		int[] result;

		if(this.pageSpine.isFixedLayout()) {
			result = new int[] { availableWidth, availableHeight };
		} else {
			if(width <= availableWidth && height <= availableHeight) {
				result = new int[] { width, height };
			} else {
				// newHeight holds the width/height ratio. Example: area 1000x1500 and image
				// 2000x1000 give ratio 2.0, height 1499 and width 2998; the width exceeds 999, so
				// it becomes 999 and the height (int)(999*0.5) = 499.
				float newHeight = (float) width / (float) height;
				int newHeight1 = (availableHeight - 1);
				int newWidth = (int) (newHeight1 * newHeight);
				if(newWidth > availableWidth - 1) {
					newWidth = (availableWidth - 1);
					newHeight1 = (int) ((float) newWidth * (1.0F / newHeight));
				}

				Log.d("BookView", "Rescaling from " + width + "x" + height + " to " + newWidth + "x" + newHeight1);
				// The original size is kept only when both results are zero or negative, as with
				// an unmeasured view, where the available size is zero minus the margins.
				if(newWidth > 0 || newHeight1 > 0) {
					result = new int[] { newWidth, newHeight1 };
				} else {
					result = new int[] { width, height };
				}
			}
		}

		return result;
	}

	/**
	 * Returns one list of page start offsets per spine entry, in spine order, or null when another
	 * call is already computing this size, when cancelled, or when an entry produced no offsets. A
	 * cached result is returned without any locking.
	 */
	final List<List<Integer>> calculatePageNumbers(float textSize) throws IOException {
		Log.i("BookCount", "ready to calculate size " + textSize);
		List<List<Integer>> pageOffsets = this.readCachedPageSizes(textSize);
		if(pageOffsets != null) {
			return pageOffsets;
		} else if(this.calculatingSizes == null) {
			this.calculatingSizes = new ArrayList<>();
		}

		boolean busy;
		// The check and the add happen under one lock, so two threads asking for the same size
		// cannot both start computing it.
		synchronized(this.calculatingSizes) {
			busy = this.calculatingSizes.contains(textSize + "");
			if(!busy) {
				this.calculatingSizes.add(textSize + "");
			}
		}

		if(busy) {
			return null;
		} else {
			Log.i("BookCount", "start to calculate size " + textSize);
			pageOffsets = new ArrayList();
			Map<String, List<Integer>> map = new HashMap<String, List<Integer>>();

			try {
			for(PageSpine.SpineEntry e : this.pageSpine) {
				if(this.cancelled) {
					break;
				} else {
					// A fresh strategy per entry keeps this measuring pass from changing the
					// displayed strategy's pages.
					FixedPagesStrategy pagesStrategy = getFixedPagesStrategy();
					pagesStrategy.setLayoutFactory(new StaticLayoutFactory());
					pagesStrategy.attachView(this);
					Spannable text = this.textLoader.loadTextWithOptions(e.getResource(), this, false);
					// Checked again after the load, which may be slow; breaking leaves entries
					// missing from the map, so the second pass returns null and nothing is saved.
					if(this.cancelled) {
						break;
					}

					List<Integer> key = pagesStrategy.calculatePageOffsets(text, true, textSize);
					map.put(e.getHref(), key);
				}
			}
			} catch(Throwable t) {
				this.calculatingSizes.remove(textSize + "");
				throw t;
			}

			for(PageSpine.SpineEntry e : this.pageSpine) {
				EbResource r = e.getResource();
				Resource key = r.resource;
				List<Integer> offsets = null;
				Iterator i = map.keySet().iterator();

				while(i.hasNext()) {
					String url = (String) i.next();
					// Picks the first map key that ends with the entry's href; HashMap iteration
					// order decides which key wins when several match.
					if(url.endsWith(e.getHref())) {
						offsets = map.get(url);
						break;
					}
				}

				// An empty or missing list for any entry fails the whole calculation and frees the
				// size for another attempt.
				if(offsets == null || offsets.size() == 0) {
					Log.e("BookView", "CalculatePageNumbersTask: Missing text for href " + key.getHref());
					this.calculatingSizes.remove(textSize + "");
					return null;
				}

				pageOffsets.add(offsets);
			}

			// Only a complete result is saved; later calls for the same file and size then return
			// it from readCachedPageSizes.
			if(this.context != null) {
				String offsetsJson = new Gson().toJson(pageOffsets);
				PrefUtils.saveOffsets(context, filePath, textSize, offsetsJson);
			}

			if(this.calculatingSizes != null) {
				this.calculatingSizes.remove(textSize + "");
			}

			return pageOffsets;
		}

	}

	private FixedPagesStrategy getFixedPagesStrategy() {
		return new FixedPagesStrategy();
	}

	/**
	 * Canonical paths resolve ".." segments and symbolic links before comparing. The separator is
	 * appended so that "/data/cache2/x" is not treated as inside "/data/cache". Any IOException
	 * counts as outside.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch(IOException e) {
			return false;
		}
	}

	/**
	 * A case-sensitive suffix check on "epub", without a dot; a null or empty path is not an epub.
	 */
	final boolean isEpub() {
		return !TextUtils.isEmpty(filePath) && filePath.endsWith("epub");
	}

	final void notifyChapterChanged() {
		if(listener != null) {
			listener.onChapterChanged(pageSpine.getCurrentTitle());
		}

	}

	/**
	 * Parses the next spine resource on an io thread and discards the text; the OnSubscribe emits
	 * nothing, so the logging action does not run.
	 */
	private void preloadChapters() {
		Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				textLoader.loadText(pageSpine.getNextResource(), BookView.this);
			}
		}).subscribeOn(Schedulers.io())
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean aBoolean) {
						Log.i("BookView", "PreLoad result:  " + aBoolean);
					}
				});
	}

	/**
	 * Reports progress only after page offsets for the current file and text size are cached and
	 * the current page text is non-empty.
	 */
	final void notifyProgress() {
		if(this.pageSpine != null) {
			String offsets = PrefUtils.getOffsets(context, this.filePath, this.textSize);
			if(offsets == null) {
				return;
			}

			Spanned pageText = this.pageStrategy.getPageText();
			if(pageText == null || pageText.length() <= 0) {
				return;
			}

			// getProgressPosition is used as a character position. Example: position 2500 in a
			// 10000-character text gives 0.25; when the strategy has no next page the value is
			// forced to 1.0.
			double progress = (double) this.getProgressPosition() / (double) pageText.length();
			if(pageText.length() > 0 && !this.pageStrategy.hasNextPage()) {
				progress = 1.0D;
			}

			// The spine's value for this progress is passed as the listener's first argument; -1
			// suppresses the report.
			int offset = this.pageSpine.getOffsetForProgress(progress);
			if(offset != -1) {
				int currentPage = this.getPageNumber(this.getIndex(), this.getProgressPosition());
				if(this.listener != null) {
					this.listener.onProgressChanged(offset, currentPage, this.pageSpine.getTotalPages());
				}
			}
		}

	}

	/**
	 * x and y go straight to the shown page's Layout, so they must be in that layout's
	 * coordinates, with no padding or scroll adjustment.
	 */
	public List<ClickableSpan> getClickableSpansAt(float x, float y) {
		return this.getSpansAt(x, y, ClickableSpan.class);
	}

	/**
	 * Builds the loader, tag handlers, font resolver, display strategy and adapter; the loader
	 * type depends on filePath, so setFilePath must come first.
	 */
	public void attach(InnerView innerView) {
		this.pagerAdapter = new SingleChapterPagerAdapter();
		this.setAdapter(this.pagerAdapter);
		this.innerView = innerView;
		this.innerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		this.innerView.setBookView(this);
		if(this.isEpub()) {
			this.textLoader = new EPubTextLoader();
		} else {
			this.textLoader = new EbTextLoader();
		}

		this.tableHandler = new TableHandler();
		this.tableHandler.setTextSize(20.0F);

		this.textLoader.registerTagHandler("table", this.tableHandler);
		this.imageTagHandler = new ImageTagHandler(false);
		// One handler instance serves both tag names; it reads src, href or xlink:href from
		// either.
		this.textLoader.registerTagHandler("img", this.imageTagHandler);
		this.textLoader.registerTagHandler("image", this.imageTagHandler);

		this.textLoader.setBookView(this);
		this.textLoader.setOnLinkClickListener(this);
		fontResolver = new EpubFontResolver(textLoader, getContext());
		this.textLoader.setFontResolver(fontResolver);
		FixedPagesStrategy fixedPageStrategy = getFixedPagesStrategy();
		fixedPageStrategy.setLayoutFactory(new StaticLayoutFactory());
		this.pageStrategy = fixedPageStrategy;
		this.pageStrategy.attachView(this);

		this.addOnPageChangeListener(this.pageChangeListener);

		// Wrapping keeps any sizes already in the list, since the synchronized view is backed by
		// the same list.
		calculatingSizes = Collections.synchronizedList(calculatingSizes);
	}

	public void attach(InnerView innerView, final float textSize) {
		// Set before delegating, so attach applies this size to the inner view.
		this.textSize = textSize;
		this.attach(innerView);
	}

	/**
	 * Chapters in the spine are opened through openBook. Any other href that the spine can find is
	 * parsed into the strategy without changing the current spine index. Unknown hrefs do nothing
	 * beyond resetting the position.
	 */
	public void loadHref(String href) {
		this.pageStrategy.scrollToTop();
		this.pageStrategy.setPageOffset(0);
		if(this.pageSpine.navigateByHref(href)) {
			this.openBook();
		} else {
			EbResource res = this.pageSpine.findResource(href);
			if(res != null) {
				// Parsing runs on io (the subscribeOn nearest the source). onLoadStarted runs on
				// the main thread through the later subscribeOn, and results are observed on the
				// main thread.
				this.loadResource(res)
						.subscribeOn(Schedulers.io())
						.doOnSubscribe(new Action0() {
							@Override
							public void call() {
								if (listener != null) {
									listener.onLoadStarted();
								}
							}
						})
						.subscribeOn(AndroidSchedulers.mainThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber() {
							@Override
							public void onCompleted() {
								if(listener != null) {
									listener.onLoadFinished();
									notifyChapterChanged();
								}
							}

							@Override
							public void onError(Throwable e) {
								if(listener != null) {
									listener.onLoadFinished();
									notifyChapterChanged();
								}
							}

							@Override
							public void onNext(Object o) {
								onLoaded((boolean) (Boolean) o);
							}

							public void onLoaded(boolean fine) {
								pageStrategy.reset();
								notifyProgress();
							}

						});
			}
		}
	}

	public List<ImageSpan> getImageSpansAt(float x, float y) {
		return this.getSpansAt(x, y, ImageSpan.class);
	}

	public void goToPosition(int chapterIndex, int position) {
		// The offset is set before goToIndex, so it is in place whether the chapter is refreshed
		// or reopened.
		this.pageStrategy.setPageOffset(position);
		this.goToIndex(chapterIndex);
	}

	/**
	 * Returns a 0-based global page number, or -1 without a spine, page groups or a valid chapter.
	 * Example: groups [[0,800,1600],[0,900]], chapter 1, position 950: -1 plus 3 earlier pages
	 * gives 2, then offsets 0 and 900 are at most 950, giving 4.
	 */
	public int getPageNumber(int chapterIndex, int position) {
		int pageNumber = -1;
		if(this.pageSpine != null) {
			Log.d("BookView", "Looking for pageNumber for index=" + chapterIndex);
			List pageGroups = this.pageSpine.getPageGroups();
			if(pageGroups != null && chapterIndex < pageGroups.size()) {
				for(int offsets = 0; offsets < chapterIndex; ++offsets) {
					int pageCount = ((List) pageGroups.get(offsets)).size();
					pageNumber += pageCount;
					Log.d("BookView", "Index " + offsets + ": pages=" + pageCount + " and index page = " + ((List) pageGroups.get(offsets)).toString());
				}

				List chapterOffsets = (List) pageGroups.get(chapterIndex);
				Log.d("BookView", "Pages before this index: " + pageNumber);
				Log.d("BookView", "Offsets according to spine: " + chapterOffsets.toString());
				if(this.pageStrategy instanceof FixedPagesStrategy) {
					FixedPagesStrategy multiPageOffsets = (FixedPagesStrategy) this.pageStrategy;
					Log.d("BookView", "Offsets according to strategy: " + multiPageOffsets.getPageOffsets().toString());
				}

				for(int i = 0; i < chapterOffsets.size() && ((Integer) chapterOffsets.get(i)).intValue() <= position; ++i) {
					++pageNumber;
				}

				Log.d("BookView", "Calculated pageNumber=" + pageNumber);
			}
		}
		return pageNumber;
	}

	/**
	 * Computes offsets for fontSize off the main thread. Any exception becomes a null result,
	 * which is ignored.
	 */
	public void recalculatePages(final float fontSize) {
		Observable.create(new Observable.OnSubscribe<List<List<Integer>>>() {
			@Override
			public void call(Subscriber<? super List<List<Integer>>> subscriber) {
				List<List<Integer>> pageOffsets = null;
				try {
					pageOffsets = calculatePageNumbers(fontSize);
				} catch(Exception e) {
					e.printStackTrace();
				}
				subscriber.onNext(pageOffsets);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(
				new Subscriber<List<List<Integer>>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(List<List<Integer>> list) {
						onPagesCalculated(list);
					}

					public void onPagesCalculated(List<List<Integer>> pageOffsets) {
						if(pageOffsets != null) {
							pageSpine.setPageGroups(pageOffsets);
							// Offsets for an older size still replace the spine's page groups, but
							// progress is reported only when fontSize still equals the current
							// textSize.
							if(fontSize == textSize) {
								notifyProgress();
							}
						}

					}
				});
	}

	@Override
	public void onLinkClick(String linkBuffer) {
		// Epub links are resolved against the spine. Other links are HTML-unescaped, parsed as a
		// URI, and followed only for the "hqebook" scheme with type html or xhtml, using the ResId
		// parameter as the href.
		if(this.isEpub()) {
			this.loadHref(this.pageSpine.resolveHref(linkBuffer));
		} else {
			String link = Html.fromHtml(linkBuffer).toString();
			Uri uri = Uri.parse(link);
			if("hqebook".equals(uri.getScheme())) {
				String title = uri.getQueryParameter("ResId");
				String resType = uri.getQueryParameter("type");
				if("html".equals(resType) || "html".equals(resType) || "xhtml".equals(resType)) {
					loadHref(title);
				}
			}
		}
	}

	public int getHorizontalMargin() {
		return this.horizontalMargin;
	}

	public int getIndex() {
		return this.pageSpine != null ? this.pageSpine.getCurrentIndex() : this.pendingIndex;
	}

	public TextView getInnerView() {
		return this.innerView;
	}

	public int getLineSpacing() {
		return 0;
	}

	public PageSpine getPageSpine() {
		return this.pageSpine;
	}

	/**
	 * Returns 0 until attach has created the strategy.
	 */
	public int getProgressPosition() {
		return this.pageStrategy != null ? this.pageStrategy.getCurrentPage() : 0;
	}

	public int getVerticalMargin() {
		return this.verticalMargin;
	}

	public void reload() {
		this.pageStrategy.scrollToTop();
		this.openBook();
	}

	/**
	 * For a non-external path the book is loaded and a new spine is built at pendingIndex. An
	 * external path reuses whatever spine exists. A load failure notifies the listener and stops
	 * before any parsing.
	 */
	public void openBook() {

		if(!this.textLoader.isExternal(this.filePath)) {
			this.book = this.textLoader.getBook(this.filePath);
			if(this.book == null) {
				if(listener != null) {
					listener.onLoadFailed();
				}
				Log.w("BookView", "Init book: " + this.filePath + " fail");
				return;
			}

			if(listener != null) {
				// The copy gives the listener a non-null list even when the book has no contents.
				List<BookIndexInfo.BookContent> contents = new ArrayList<BookIndexInfo.BookContent>();
				if(book.info.contents != null)
					contents.addAll(book.info.contents);
				listener.onContentsLoaded(contents);
			}
			this.pageSpine = new PageSpine(this.book);

			this.pageSpine.navigateByIndex(this.pendingIndex);
		}
		createLoadObservable()
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						if (listener != null) {
							listener.onLoadStarted();
						}
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber() {
					@Override
					public void onCompleted() {
						if(listener != null) {
							listener.onLoadFinished();
							notifyChapterChanged();
						}
					}

					@Override
					public void onError(Throwable e) {
						if(listener != null) {
							listener.onLoadFinished();
							notifyChapterChanged();
						}
					}

					@Override
					public void onNext(Object o) {
						onLoaded((boolean) (Boolean) o);
					}

					public void onLoaded(boolean fine) {
						pageStrategy.reset();
						notifyProgress();
					}

				});
		// Starts at once, concurrently with the chapter load, because subscribe returns without
		// waiting for it.
		preloadChapters();
	}

	public void resumeLoading() {
		this.cancelled = false;
	}

	/**
	 * Clearing the claimed sizes lets any size be computed again; a running calculation stops at
	 * its next check, and its final remove finds nothing.
	 */
	public void cancelLoading() {
		this.cancelled = true;
		if(this.calculatingSizes != null) {
			this.calculatingSizes.clear();
		}
	}

	public void nextPage() {
		if (pageStrategy != null) {
			pageStrategy.nextPage();
			notifyProgress();
		}
	}

	public void previousPage() {
		if (pageStrategy != null) {
			pageStrategy.previousPage();
			notifyProgress();
		}
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

	/**
	 * Requires attach, which creates the adapter.
	 */
	public void clearPageTexts() {
		this.pageTexts.clear();
		this.pagerAdapter.notifyDataSetChanged();
	}

	public boolean isAtStart() {
		return atStart;
	}

	public boolean isAtEnd() {
		return atEnd;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
		// A new ResourceLoader is bound to each path.
		this.resourceLoader = new ResourceLoader(filePath);
	}

	/**
	 * Updates the size used for new page views and rebuilds them; offsets for the new size still
	 * have to be computed through recalculatePages.
	 */
	public void setFontSizeTotalOffsets(final float textSize) {
		if(context != null) {
			this.textSize = textSize;
			this.innerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
			this.pagerAdapter.refresh();
		}

	}

	public void setHorizontalMargin(int marginLeftRight) {
		this.horizontalMargin = marginLeftRight;
		// Margins become symmetric padding; scaleToFit subtracts the same margins from the
		// measured size.
		this.setPadding(this.horizontalMargin, this.verticalMargin, this.horizontalMargin, this.verticalMargin);
		if(this.pageStrategy != null) {
			this.pageStrategy.refresh();
		}

	}

	public void setIndex(int index) {
		// Has no effect on an existing spine until the next openBook.
		this.pendingIndex = index;
	}

	public void setOnBookViewListener(OnBookViewListener listener) {
		this.listener = listener;
	}

	public void setPageTexts(List<CharSequence> pairs) {
		// The listener is detached while the data changes, so page selections that the pager makes
		// while adjusting its current item do not move the strategy.
		removeOnPageChangeListener(pageChangeListener);
		this.pageTexts.clear();
		pagerAdapter.notifyDataSetChanged();
		if(pairs != null) {
			this.pageTexts.addAll(pairs);
			pagerAdapter.notifyDataSetChanged();
		}
		addOnPageChangeListener(pageChangeListener);
	}

	public void setPosition(int position) {
		this.pageStrategy.setPageOffset(position);
	}

	public void setVerticalMargin(int marginTopBottom) {
		this.verticalMargin = marginTopBottom;
		this.setPadding(this.horizontalMargin, this.verticalMargin, this.horizontalMargin, this.verticalMargin);
		if(this.pageStrategy != null) {
			this.pageStrategy.refresh();
		}

	}

	/**
	 * Receives one image resource for a placeholder range in a builder. When fake is set, only a
	 * sized empty rectangle is added; otherwise the decoded and scaled bitmap is added and cached.
	 */
	class ImageCallback implements ResourceLoader.ResourceCallback {
		private String href;
		private SpannableStringBuilder builder;
		private int startOffset;
		private int endOffset;
		private boolean fake;

		public ImageCallback(String href, SpannableStringBuilder builder,
				int startOffset, int endOffset, boolean fake) {
			this.builder = builder;
			this.startOffset = startOffset;
			this.endOffset = endOffset;
			this.href = href;
			this.fake = fake;
		}

		private void setBoundsFromStream(InputStream imageStream) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes only the image size, without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(imageStream, null, options);
			int[] wh = scaleToFit(options.outWidth, options.outHeight);

			Drawable empty = new ShapeDrawable(new RectShape());
			empty.setBounds(0, 0, wh[0], wh[1]);
			addImageSpan(builder, empty, startOffset, endOffset);
		}

		/**
		 * No span is added when decoding yields nothing, a zero-sized bitmap, or runs out of
		 * memory. A loaded image is also cached in the text loader under href, so later parses use
		 * the cached drawable.
		 */
		private void loadBitmap(InputStream imageStream) {
			FastBitmapDrawable d;
			Bitmap bitmap = null;

			try {
				bitmap = decodeScaled(imageStream);
				if(bitmap == null || bitmap.getHeight() < 1) {
					return;
				}

				if(bitmap.getWidth() < 1) {
					return;
				}
			} catch(OutOfMemoryError e) {
				Log.e("BookView", "Could not load image", e);
			}

			if(bitmap != null) {
				d = new FastBitmapDrawable(bitmap);
				// Bounds are one pixel smaller than the bitmap on each axis.
				d.setBounds(0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1);
				addImageSpan(builder, d, startOffset, endOffset);
				Log.d("BookView", "Storing image in cache: " + href);
				textLoader.addDrawable(href, d);
			}
		}

		/**
		 * Decodes at full size first, then rescales only when scaleToFit changes a dimension,
		 * using bitmap filtering.
		 */
		private Bitmap decodeScaled(InputStream imageStream) {
			Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
			if(bitmap != null) {
				int origWidth = bitmap.getWidth();
				int origHeight = bitmap.getHeight();
				int[] wh = scaleToFit(origWidth, origHeight);
				int newWidth = wh[0];
				int newHeight = wh[1];
				if(newHeight != origHeight || newWidth != origWidth) {
					bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
				}
			}
			return bitmap;
		}

		@Override
		public void onResource(String key, InputStream imageStream) {
			if(fake) {
				Log.d("BookView", "Faking image for href: " + key);
				setBoundsFromStream(imageStream);
			} else {
				Log.d("BookView", "Loading real image for href: " + key);
				loadBitmap(imageStream);
			}
		}
	}

	/**
	 * Makes one InnerView per page text. POSITION_NONE makes the pager rebuild every page view on
	 * notifyDataSetChanged, which is how a new text size reaches the pages. setPrimaryItem records
	 * the page that span and offset lookups use.
	 */
	class SingleChapterPagerAdapter extends PagerAdapter {
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			InnerView textView = new InnerView(container.getContext());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			textView.setLayoutParams(params);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			textView.setText(pageTexts.get(position));
			container.addView(textView, params);
			return textView;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			shownPage = (TextView) object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			container.removeView(view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return pageTexts.size();
		}

		public void refresh() {
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Turns an image tag into an ImageSpan over an appended placeholder character. The image comes
	 * from an inline data URI, from the epub through the cache or a ResourceLoader callback, or
	 * from the SDK controller for other formats.
	 */
	class ImageTagHandler extends TagNodeHandler {

		private boolean skipCache;

		public ImageTagHandler(boolean skipCache) {
			this.skipCache = skipCache;
		}

		protected void loadImage(String href, ImageCallback callback) {
			resourceLoader.addCallback(href, callback);
		}

		@Override
		@TargetApi(8)
		public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
			String src = node.getAttributeByName("src");
			if(src == null) {
				src = node.getAttributeByName("href");
			}

			if(src == null) {
				src = node.getAttributeByName("xlink:href");
			}

			if(src != null) {
				// The object replacement character gives the span something to cover; it stays in
				// the text even when no image is found.
				builder.append("\uFFFC");

				// 处理 base64 编码图片
				if(src.startsWith("data:image")) {
					if(Build.VERSION.SDK_INT >= 8) {
						try {
							// Everything after the first comma is decoded as Base64; an
							// IllegalArgumentException from bad data or an OutOfMemoryError leaves
							// only the placeholder.
							byte[] data = Base64.decode(src.substring(src.indexOf(',') + 1), Base64.DEFAULT);
							BitmapDrawable image = new BitmapDrawable(getContext().getResources(), BitmapFactory.decodeByteArray(data, 0, data.length));
							image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());

							addImageSpan(builder, image, start, builder.length());
						} catch(OutOfMemoryError | IllegalArgumentException e) {
							;
						}

					}
				} else if(isEpub()) {
					if(pageSpine != null) {
						String item = pageSpine.resolveHref(src);
						// With skipCache the callback is created with fake set, so only sized
						// placeholders are produced; attach builds the handler with skipCache
						// false.
						if(!textLoader.isCached(item) || skipCache) {
							Log.d("BookView", "Loading href: " + item);
							loadImage(item, new ImageCallback(item, builder, start, builder.length(), this.skipCache));
						} else {
							Drawable cachedDrawable = textLoader.getDrawable(item);
							addImageSpan(builder, cachedDrawable, start, builder.length());
							Log.d("BookView", "Got cached href: " + item);
						}

					}
				} else {
					if(src.startsWith("{{")) {
						src = Utils.extractParamValue(src);
					}

					Drawable drawable = textLoader.getDrawable(src);
					if(drawable != null) {
						addImageSpan(builder, drawable, start, builder.length());
					} else {
						byte[] bytes = EBookSDKController.getInstance().getResource(src);
						if(bytes != null && bytes.length != 0) {
							Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
							if(bitmap != null) {
								File cacheDir = getContext().getCacheDir();
								// src becomes part of a file name under the cache directory; a src
								// whose ".." segments lead outside it is not saved, and
								// isInsideDir runs before saveBitmap so nothing is written in that
								// case.
								String imgPath = cacheDir + File.separator + src + ".jpg";
								boolean saveSuccess = isInsideDir(cacheDir, new File(imgPath))
										&& Utils.saveBitmap(imgPath, bitmap);

								int wh[] = scaleToFit(bitmap.getWidth(), bitmap.getHeight());
								Log.d("BookView", "handleTagNode: w " + wh[0]  + " h " + wh[1]);
								Bitmap scaledBitmap = bitmap;
								if(bitmap.getWidth() != wh[0] || bitmap.getHeight() != wh[1]) {
									scaledBitmap = Bitmap.createScaledBitmap(bitmap, wh[0], wh[1], true);
								}
								FastBitmapDrawable image = new FastBitmapDrawable(scaledBitmap);
								image.setBounds(0, 0, wh[0], wh[1]);
								// Only a saved image gets its file path as the span source.
								if (saveSuccess) {
									addImageSpan(builder, image, imgPath, start, builder.length());
								} else {
									addImageSpan(builder, image, start, builder.length());
								}
								textLoader.addDrawable(src, image);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Load callbacks come from openBook and loadHref on the main thread: onLoadStarted on
	 * subscription, then onLoadFinished followed by onChapterChanged after both success and error.
	 */
	public interface OnBookViewListener {
		// 文本加载
		void onLoadFailed();

		// 进度变化
		void onProgressChanged(int chapterIndex, int pageNumber, int totalPages);

		// 阅读位置变化
		void onChapterChanged(String chapterTitle);

		// 目录信息加载
		void onContentsLoaded(List<BookIndexInfo.BookContent> bookContents);

		boolean onTapLeft(BookView pagedTextView);

		void onLoadStarted();

		void onTapImage(String src);

		boolean shouldScrollBack(BookView bookView);

		void onLoadFinished();

		boolean shouldScrollForward(BookView bookView);

		boolean onTapCenter(BookView bookView);

		boolean onTapRight(BookView bookView);
	}
}
