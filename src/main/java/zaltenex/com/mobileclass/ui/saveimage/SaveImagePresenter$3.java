/*
 * Does the actual save on whatever thread subscribes it. It makes a folder under external storage,
 * picks a file name and writes the bitmap as a JPEG, then reports true or the caught error to the
 * subscriber. call() casts the raw subscriber to a Boolean one.
 */
package zaltenex.com.mobileclass.ui.saveimage;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.utils.SingleMediaScanner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class SaveImagePresenter$3 implements Observable.OnSubscribe {
  final SaveImagePresenter presenter;
  final Bitmap bitmap;
  final String fileName;

  SaveImagePresenter$3( SaveImagePresenter presenter, Bitmap bitmap, String fileName ) {
    this.presenter = presenter;
    this.bitmap = bitmap;
    this.fileName = fileName;
  }

  @Override
  public void call( Object subscriber ) {
    this.saveBitmap((Subscriber<? super Boolean>) subscriber);
  }

  // Writes the bitmap as a JPEG into external storage and registers it with the media scanner.
  public void saveBitmap( Subscriber<? super Boolean> subscriber ) {
    if ( bitmap != null ) {
      String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/100yy/image";
      File fileFolder = new File(externalPath);
      // mkdirs also creates missing parent folders; if the folder still cannot be made, opening
      // the stream below throws FileNotFoundException, which goes to onError.
      if ( !fileFolder.exists() ) fileFolder.mkdirs();
      // A null or empty fileName falls back to the current millisecond count plus .jpg, so 1234567
      // gives 1234567.jpg; a given name is used as is, with no extension added.
      String imageName = TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + ".jpg" : fileName;
      File imageFile = new File(fileFolder, imageName);
      try {
        FileOutputStream foutput = new FileOutputStream(imageFile);
        try {
          // Quality 100 is the highest JPEG setting; the finally block closes the stream even if
          // compress or flush throws.
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, foutput);
          foutput.flush();
        } finally {
          foutput.close();
        }
        new SingleMediaScanner(presenter.context, imageFile);
        // Success is signalled only after the stream is closed and the scanner object is created.
        subscriber.onNext(Boolean.valueOf(true));
        subscriber.onCompleted();
      } catch ( FileNotFoundException e ) {
        YLog.error(this, new StringBuilder().append("image save file is not found ").append(e.getMessage()).toString());
        subscriber.onError(e);
      } catch ( IOException e ) {
        YLog.error(this, new StringBuilder().append("iamge save file io error ").append(e.getMessage()).toString());
        subscriber.onError(e);
      }
    }
  }
}
