package com.yy.sdk.crashreport;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One report (ANR or feedback): its id, the recent activity history, the report data sent to the
 * server (nyyData) and the files attached to it.
 */
public class ReportInfo implements Serializable {

	public String crashId;

	public String history;

	public String nyyData;

	public List<String> fileList = new ArrayList<String>();

	/**
	 * Deletes the attached files this report wrote itself (those in the dump directory, such as a
	 * screenshot) and empties the list. Other attached files, like the user's log or images, are
	 * left where they are.
	 */
	public void clearFiles() {
		if (fileList == null) {
			return;
		}
		String dumpDir = ReportUtils.getDumpDirectory();
		for (String fileName : fileList) {
			if (fileName != null && fileName.startsWith(dumpDir)) {
				new File(fileName).delete();
			}
		}
		fileList.clear();
	}
}
