/*
 * Builds custom watch-face data for a connected watch from a dial folder, which lives either in
 * the app's assets or on the file system depending on pathStatus. Each recognised subfolder
 * becomes one element: its name gives a picture type, a config_ file name gives its size and
 * position, and user overrides in dialBeans can move or hide it. The element's images are encoded
 * and joined into one byte block. The element list is then either composed into a dial bitmap or
 * packed by encodeDialBeans or encodeJlBeans into a 24-byte tag, one 24-byte entry per element and
 * the picture data, which is kept in dialData for sendDialData. All state lives in one shared
 * instance, so setDialPath and setPathStatus must come before any loading, and the uncompressed
 * collectors need initDir to have set cacheDir.
 */
package com.yc.utesdk.watchface.close;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.utils.open.ByteDataUtil;
import com.yc.utesdk.utils.open.GBUtils;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.bean.CustomViewPositionInfo;
import com.yc.utesdk.watchface.bean.CustomWatchFaceDataBean;
import com.yc.utesdk.watchface.bean.CustomWatchFacePicType;
import com.yc.utesdk.watchface.open.ConfigType;

import paths.FileNameBuilder;

import app.ble.sync.WatchCommandSender;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every field is public and mutable on the one shared instance, so settings such as dialPath,
 * pathStatus, shapeType, the bitmaps and dialBeans carry over from one call to the next until
 * something changes them, for example reset or clearDialBeans.
 */
public class CustomDialManager {
    /**
     * Created by getInstance on its first call and returned by every later call.
     */
    public static CustomDialManager sInstance;
    /**
     * Holds the preview bitmaps and scale data from the dial's preview and background folders.
     * loadPreviewBitmap or loadPreviewBitmapFromAssets fills it, and getPreviewInfo reads it and
     * triggers a load the first time it is needed.
     */
    public PreviewInfo previewInfo;
    /**
     * Root folder for temporary per-image files. It stays null until initDir runs, and everything
     * under it is deleted at the end of each uncompressed collection.
     */
    public String cacheDir;
    /**
     * Holds an asset path when pathStatus is 0 and a file-system path otherwise. For a file-system
     * path, listDialFiles may follow it down into a dial_ subfolder.
     */
    public String dialPath = "";
    /**
     * In the loaders and collectors, 0 selects assets and any other value selects files.
     * loadDialBitmap, however, reads from files only when the value is exactly 1.
     */
    public int pathStatus = 0;
    /**
     * When this is 2, the background bitmap is passed through flipBitmap before it is stored in
     * PreviewInfo.
     */
    public int shapeType = 2;
    /**
     * Written as a single byte at offset 16 of the 24-byte tag by both encoders.
     */
    public int dialFlag = 0;
    /**
     * The user image. It is the picture for type 17 elements and the base for composite pictures;
     * when it is null, the collectors use the preview's default bitmap instead.
     */
    public Bitmap sourceBitmap = null;
    /**
     * 16777215 equals 0xFFFFFF. This value is passed to image scaling and compositing, and reset
     * restores it.
     */
    public int backgroundColor = 16777215;
    /**
     * Holds the dial composed by createDialBitmap or createDialBitmapWithDir. The prepare methods
     * then read it through getDialBitmap and use it as the picture for type 10 elements. When it
     * is null, getDialBitmap loads the preview into it.
     */
    public Bitmap dialBitmap = null;
    /**
     * Only the low byte of this value is written, at tag offset 17.
     */
    public int styleType = 1;
    /**
     * The last encoded frame. sendDialData sends it only when it is longer than 50 bytes, then
     * replaces it with an empty array.
     */
    public byte[] dialData = new byte[0];
    /**
     * Per-type user overrides that findViewInfo consults. A hidden entry drops that element
     * entirely, and a position that still fits on the screen replaces the position from the config
     * file.
     */
    public List<CustomViewPositionInfo> dialBeans = new ArrayList<>();

    /**
     * Returns per-type position info read from the dial folder: from assets when pathStatus is 0
     * and from files otherwise. If listing the assets throws an IOException, the stack trace is
     * printed and the empty list created above is returned.
     */
    public List<CustomViewPositionInfo> loadDialBeans() {
        List<CustomViewPositionInfo> beans = new ArrayList<>();
        if(pathStatus == 0) {
            try {
                beans = loadAssetViewInfos();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            beans = loadFileViewInfos();
        }
        return beans;
    }
    /**
     * Stores the given background and color, collects the elements with the compressed collectors
     * with padding off (so no extra compression is applied), and has DialUtils.composeBitmap draw
     * them into one bitmap.
     */
    public Bitmap createDialBitmap(Bitmap dialBg,int dialBgColor){
        setSourceBitmap(dialBg);
        setBackgroundColor(dialBgColor);
        List<CustomWatchFaceDataBean> watchFaceDataBeans = null;
        if(pathStatus == 0) {
            try {
                // Passing null as dialBitmap makes the collector take its background from
                // getPreviewInfo.
                watchFaceDataBeans = collectBeansFromAssetsCompressed(getSourceBitmap(),null,getBackgroundColor(),false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            watchFaceDataBeans = collectBeansFromFilesCompressed(dialBg, null,dialBgColor,false);
        }

        // An empty list is only logged here; composition still runs on it.
        if (watchFaceDataBeans.isEmpty()){
            DialUtils.log("watchFaceDataBeans \u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u56fe\u7247\u8def\u5f84\u662f\u5426\u6b63\u786e12");
        }

        // The composed result replaces dialBitmap, so a later prepareDialData or
        // prepareDialDataWithCompat call reads it through getDialBitmap as the type 10 picture.
        Bitmap bitmap = DialUtils.getInstance().composeBitmap(watchFaceDataBeans);
        dialBitmap =  bitmap;
        return dialBitmap;
    }


    /**
     * Works like createDialBitmap but uses the uncompressed collectors with isEncode set to false:
     * pictures are scaled, cached and decoded but not encoded, and the result is drawn with
     * composeBitmapCompat. initDir must run first because those collectors write to cacheDir and
     * then empty it.
     */
    public Bitmap createDialBitmapWithDir(Bitmap dialBg, int dialBgColor){
        initDir();
        setSourceBitmap(dialBg);
        setBackgroundColor(dialBgColor);
        List<CustomWatchFaceDataBean> watchFaceDataBeans = null;
        if(pathStatus == 0) {
            try {
                watchFaceDataBeans = collectBeansFromAssets(getSourceBitmap(), null, getBackgroundColor(), false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            watchFaceDataBeans = collectBeansFromFiles(dialBg, null, dialBgColor, false);
        }

        if (watchFaceDataBeans.isEmpty()){
            DialUtils.log("watchFaceDataBeans \u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u56fe\u7247\u8def\u5f84\u662f\u5426\u6b63\u786e12");
        }
        // The composed bitmap is stored as well as returned, with the same effect on later prepare
        // calls as in createDialBitmap.
        dialBitmap  = DialUtils.getInstance().composeBitmapCompat(watchFaceDataBeans);
        return dialBitmap;
    }

    /**
     * Lists each subfolder of the asset dial and maps its name through ConfigType.getPicType2.
     * Unless the type is -1, it builds a visible CustomViewPositionInfo whose size and position
     * come from .txt names and whose bitmap is the picture at the type's whichPic index.
     */
    public final List<CustomViewPositionInfo> loadAssetViewInfos() throws IOException {
        List<CustomViewPositionInfo> beans = new ArrayList<>();
        String assetsDialPath = dialPath;
        AssetManager assetManager = getAssetManager();
        String[] listFolder = assetManager.list(assetsDialPath);
        for (String fileName:listFolder
        ) {
            CustomWatchFacePicType picType = ConfigType.getPicType2(fileName);
            int viewType = picType.getType();
            // Folder names with no known type, such as the preview or background folders if
            // ConfigType does not map them, are skipped and add no entry.
            if (viewType == -1){
                continue;
            }

            CustomViewPositionInfo info = new CustomViewPositionInfo();
            info.setViewDisplay(true);
            info.setViewType(viewType);

            String viewFileName = fileName;
            String path = FileNameBuilder.join(assetsDialPath,"",viewFileName);
            String[] list = assetManager.list(path);
            // Sorting puts digit-named PNGs in numeric order, so the index j below follows picture
            // order for such folders.
            list = sortNames(list);

            for (int j = 0; j < list.length; j++) {
                String name = list[j];
                // Here any name ending in txt is read as configuration, whereas the collectors
                // accept only names starting with config_.
                if(name.endsWith("txt")||name.endsWith("TXT")){
                    String config = name.replaceAll("config_","").replaceAll(".txt","");
                    // In the preview folder, scalepreview_ files carry the scale data that the
                    // preview loaders read, so they are not used as a size or position here.
                    if(!(config.contains("scalepreview_") && fileName.equals("preview"))){
                        // After config_ and .txt are stripped, the name is split on underscores;
                        // only the first part (size) and the second part (position) are used.
                        if(config.contains("_")){
                            String[] strings = config.split("_");
                            String size = strings[0];
                            String loc = strings[1];
                            if(size.contains("")){
                                String[] split = size.split("");
                                String width1 = split[0];
                                String height1 = split[1];
                                int picWidth = Integer.parseInt(width1);
                                int picHeight = Integer.parseInt(height1);

                                info.setViewWith(picWidth);
                                info.setViewHeight(picHeight);
                            }

                            if(loc.contains("")){
                                String[] split = loc.split("");
                                String x1 = split[0];
                                String y1 = split[1];
                                int x = Integer.parseInt(x1);
                                int y = Integer.parseInt(y1);

                                info.setViewX(x);
                                info.setViewY(y);
                            }

                        }
                    }
                }
                // j counts every entry in the sorted list, text files included, so whichPic refers
                // to a position in that full list.
                if(j == picType.getWhichPic()){
                    String assetsPath = path + "/" + name;
                    Bitmap viewBitmap =  DialUtils.getInstance().decodeAsset(assetsPath);
                    info.setViewBitmap(viewBitmap);
                }
            }

            // Each folder that is not skipped yields exactly one entry, even when none of its
            // names matched a .txt or the whichPic index.
            beans.add(info);
        }


        return beans;
    }

    /**
     * File-system version of loadAssetViewInfos. The dial folder comes from listDialFiles, and
     * each child folder's entries are ordered with sortFiles before the same parsing.
     */
    public final List<CustomViewPositionInfo> loadFileViewInfos() {
        List<CustomViewPositionInfo> beans = new ArrayList<>();
        File[] listFolder = listDialFiles(dialPath);
        for (File file:listFolder
        ) {
            // Uses the same getPicType2 mapping as the asset version, so both paths produce the
            // same view types for the same folder names.
            CustomWatchFacePicType picType = ConfigType.getPicType2(file.getName());
            int viewType = picType.getType();
            if (viewType == -1){
                continue;
            }

            CustomViewPositionInfo info = new CustomViewPositionInfo();
            info.setViewDisplay(true);
            info.setViewType(viewType);

            // listFiles on a type folder returns its pictures and config files; sortFiles then
            // orders that array in place.
            File[] list = file.listFiles();
            list = sortFiles(list);

            for (int j = 0; j < list.length; j++) {
                File childFile = list[j];
                if(childFile.getName().endsWith("txt")||childFile.getName().endsWith("TXT")){
                    String config = childFile.getName().replaceAll("config_","").replaceAll(".txt","");
                    // As in the asset version, scalepreview_ names inside the preview folder are
                    // left to the preview loaders.
                    if(!(config.contains("scalepreview_") && file.getName().equals("preview"))){
                        if(config.contains("_")){
                            String[] strings = config.split("_");
                            String size = strings[0];
                            String loc = strings[1];
                            if(size.contains("")){
                                String[] split = size.split("");
                                String width = split[0];
                                String height = split[1];
                                int picWidth = Integer.parseInt(width);
                                int picHeight = Integer.parseInt(height);

                                info.setViewWith(picWidth);
                                info.setViewHeight(picHeight);
                            }

                            if(loc.contains("")){
                                String[] split = loc.split("");
                                String x1 = split[0];
                                String y1 = split[1];
                                int x = Integer.parseInt(x1);
                                int y = Integer.parseInt(y1);

                                info.setViewX(x);
                                info.setViewY(y);
                            }

                        }
                    }

                }
                // The picture at the whichPic position is decoded from its absolute path and
                // becomes the entry's bitmap.
                if(j == picType.getWhichPic()){
                    Bitmap viewBitmap =  DialUtils.getInstance().decodeFile(childFile.getAbsolutePath());
                    info.setViewBitmap(viewBitmap);
                }

            }


            // The entry is added whether or not a config name or picture was found, so its size,
            // position and bitmap may keep their defaults.
            beans.add(info);
        }

        return beans;
    }

    /**
     * Asset reads go through the context held by UteBleClient.
     */
    public final AssetManager getAssetManager(){
        return UteBleClient.getContext().getResources().getAssets();
    }


    public final int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Only stores the path; nothing is reloaded here, so previewInfo and dialBitmap left from an
     * earlier path are kept until they are loaded again or cleared.
     */
    public void setDialPath(String folder){
        this.dialPath = folder;
    }


    /**
     * Deletes everything beneath f depth first, so each folder is emptied before its own delete
     * call. f itself is kept, and a missing path or a plain file leads to no action.
     */
    public final void deleteRecursive(File f){
        if (f.exists() && f.isDirectory()) {
            File[] fList = f.listFiles();
            // listFiles returns null when the folder cannot be read, which ends the walk for this
            // branch.
            if(fList == null){
                return;
            }
            for (File of : fList) {
                if (of.isDirectory())
                    deleteRecursive(of);
                of.delete();
            }
        }
    }

    /**
     * Builds the frame sent to the watch. It collects uncompressed elements with encoding on,
     * using the user image and getDialBitmap as the type 10 picture, then packs them with
     * encodeJlBeans into dialData. It returns false when no elements were found, and otherwise
     * whether the frame is longer than 50 bytes.
     */
    public boolean prepareDialData() {
        // cacheDir must be set before collection because each encoded picture is first written
        // there.
        initDir();
        List<CustomWatchFaceDataBean> watchFaceDataBeans = null;
        if(pathStatus == 0) {
            try {
                // getDialBitmap loads the preview when no composed dial is held, so this call
                // works even without an earlier createDialBitmap.
                watchFaceDataBeans = collectBeansFromAssets(getSourceBitmap(), getDialBitmap(), getBackgroundColor(), true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            watchFaceDataBeans = collectBeansFromFiles(getSourceBitmap(), getDialBitmap(), getBackgroundColor(), true);
        }

        if (watchFaceDataBeans.isEmpty()){
            DialUtils.log("watchFaceDataBeans \u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u56fe\u7247\u8def\u5f84\u662f\u5426\u6b63\u786e11");
            return false;
        }

        // The frame is kept in dialData for sendDialData as well as being measured here.
        byte[] dialCustomData = encodeJlBeans(watchFaceDataBeans);
        dialData = dialCustomData;

        DialUtils.log("\u65b0\u6700\u7ec8\u53d1\u9001\u76841 ="+dialCustomData.length);
        // Only the first 1000 bytes are hex-logged, and only for frames longer than that.
        if(dialCustomData.length > 1000){
            byte[] test = new byte[1000];
            System.arraycopy(dialCustomData,0,test,0,1000);
            DialUtils.log(""+GBUtils.getInstance().bytes2HexString(test));
        }

        // The same 50-byte threshold is used by sendDialData, so a true result here means a send
        // call will go ahead.
        return dialCustomData.length > 50;
    }

    /**
     * Uncompressed file collector. It makes one bean per recognised subfolder, with size and
     * position from the config_ name and user overrides applied. When isEncode is true, each
     * picture is encoded and appended to the bean's picData. Beans are sorted before return, and
     * cacheDir is emptied, so files written there do not outlive the call.
     */
    public final List<CustomWatchFaceDataBean> collectBeansFromFiles( Bitmap sourceBitmap, Bitmap dialBitmap,int backgroundColor,boolean isEncode) {
        List<CustomWatchFaceDataBean> beans = new ArrayList<>();
        // The screen size limits user offsets: an override is kept only if the element still fits
        // inside the screen at that offset.
        int size_w = SPUtil.getInstance().getResolutionWidth();
        int size_h = SPUtil.getInstance().getResolutionHeight();

        // A null source falls back to the preview's default bitmap; getPreviewInfo loads the
        // preview first if none is held yet.
        Bitmap defaultBitmap = sourceBitmap;
        if(sourceBitmap == null){
            defaultBitmap = getPreviewInfo().getDefaultBitmap();
        }
        // A null dialBitmap likewise falls back to the background stored in PreviewInfo, which may
        // already have been flipped for shapeType 2.
        Bitmap bgBitmap = dialBitmap;
        if(bgBitmap == null){
            bgBitmap = getPreviewInfo().getBackgroundBitmap();
        }


        String absFolderPath = dialPath;
        File[] listFolder = listDialFiles(absFolderPath);
        // If no dial folder is found, an empty list is returned, which the prepare methods treat
        // as failure.
        if(listFolder == null){
            DialUtils.log(""+Arrays.toString(listFolder)+",path ="+absFolderPath);
            return beans;
        }
        for (File file:listFolder
        ) {
            byte[] totalBytes = new byte[0];
            CustomWatchFaceDataBean bean = new CustomWatchFaceDataBean();
            // getPicType, unlike the getPicType2 used by the view loaders, maps the folder name to
            // a type and to the index of the picture shown for it.
            CustomWatchFacePicType picType = ConfigType.getPicType(file.getName());
            int viewType = picType.getType();
            if (viewType == -1){
                continue;
            }
            bean.setType(viewType);

            int which_pic = picType.getWhichPic();
            CustomViewPositionInfo info = findViewInfo(viewType);
            // An override marked hidden drops the element: the bean is neither filled nor added to
            // the list.
            if(info != null && !info.isViewDisplay()){
               DialUtils.log(viewType+"");
            }else{
                File[] list = file.listFiles();
                list = sortFiles(list);

                // These stay 0 when the folder has no config_ file; if there are several, the last
                // one in sorted order wins.
                int width = 0;
                int height = 0;
                int x = 0;
                int y = 0;
                for (int j = 0; j < list.length; j++) {
                    File childFile = list[j];
                    String name = childFile.getName();
                    if(name.startsWith("config_")){
                        String config = name.replaceAll("config_","").replaceAll(".txt","");
                        if(config.contains("_")){
                            String[] strings = config.split("_");
                            String size = strings[0];
                            String loc = strings[1];
                            if(size.contains("")){
                                String[] split = size.split("");
                                String width1 = split[0];
                                String height1 = split[1];
                                width = Integer.parseInt(width1);
                                height = Integer.parseInt(height1);
                            }

                            if(loc.contains("")){
                                String[] split = loc.split("");
                                String x1 = split[0];
                                String y1 = split[1];
                                x = Integer.parseInt(x1);
                                y = Integer.parseInt(y1);
                            }

                            DialUtils.log("type ="+viewType+",width ="+width+",height ="+height+"" +
                                    ""+x+""+y);


                            // Override rule, for example with screen width 240 and element width
                            // 100: a user x from 0 to 140 replaces the config x, while 150 or -1
                            // leaves the config value. The same test applies to y with the screen
                            // height.
                            CustomViewPositionInfo info1 = findViewInfo(viewType);
                            if(info1 != null){
                                if (info1.getViewX() >= 0 && info1.getViewX() <= (size_w - width)) {
                                    x = info1.getViewX();
                                }
                                if (info1.getViewY() >= 0 && info1.getViewY() <= (size_h - height)) {
                                    y = info1.getViewY();
                                }
                                DialUtils.log(width+",height ="+height+""+x+""+y);
                            }

                            // Size and position are written to the bean before the picture pass,
                            // because the encoders below read the width and height back from it.
                            bean.setPicWidth(width);
                            bean.setPicHeight(height);
                            bean.setX(x);
                            bean.setY(y);


                        }
                    }
                }




                // The second pass over the same sorted list counts each picture except
                // preview_bg.png as one animation frame.
                int animationCnt = 0;
                for (int j = 0; j < list.length; j++) {
                    File childFile = list[j];
                    String name = childFile.getName();
                    if(name.endsWith("png")||name.endsWith("PNG")||name.endsWith("bmp")||name.endsWith("BMP")
                            ||name.endsWith("jpg")||name.endsWith("JPG")){
                        // preview_bg.png is skipped before counting, so it never adds bytes or
                        // frames.
                        if(name.equalsIgnoreCase("preview_bg.png")){
                            continue;
                        }
                        animationCnt++;
                        byte[] picData = new byte[0];
                        Bitmap tempBitmap = null;
                        // A type 17 frame is the user image rather than the folder's picture.
                        // encodeFrameWithPath receives a cache path and a .bin name derived from
                        // the source file.
                        if (viewType == 17) {
                            if (isEncode){
                                Bitmap composeBitmap = defaultBitmap;
                                // buildCachePath maps the source file into cacheDir, and
                                // toBinFileName turns a name such as 1.png into 1bin.bin for the
                                // encoder.
                                String savePath = buildCachePath(childFile);
                                String bin_name = toBinFileName(savePath);
                                picData = DialUtils.getInstance().encodeFrameWithPath(composeBitmap,  savePath, bin_name, bean.getPicWidth(), bean.getPicHeight());
                            }
                            tempBitmap = defaultBitmap;
                        } else if (viewType == 10) {
                            Bitmap composeBitmap = DialUtils.getInstance().cloneBitmap(bgBitmap);
                            tempBitmap = composeBitmap;
                            if (isEncode){
                                String savePath = buildCachePath(childFile);
                                String bin_name = toBinFileName(savePath);
                                picData = DialUtils.getInstance()
                                        .encodeFrameWithPath(tempBitmap, savePath, bin_name,
                                                bean.getPicWidth(), bean.getPicHeight());
                            }
                        } else {
                            // Other types read the picture, scale it with the background color,
                            // write it to cacheDir and decode it. When isEncode is true, they also
                            // encode it from that cached file. Any exception is logged and leaves
                            // this frame's picData empty.
                            try {
                                byte[] tempPicBytes = ImageFileCodec.readFileBytes(childFile.getAbsolutePath());
                                tempPicBytes = ImageFileCodec.scaleBytes(tempPicBytes, backgroundColor);
                                String cachePicPath = buildCachePath(childFile);
                                ImageFileCodec.writeBytes(tempPicBytes, cachePicPath);
                                tempBitmap = ImageFileCodec.toBitmap(tempPicBytes);
                                if (isEncode){
                                    String bin_name = toBinFileName(cachePicPath);
                                    picData = DialUtils.getInstance()
                                            .encodeFileFrame(cachePicPath, bin_name, bean.getPicWidth(), bean.getPicHeight());
                                }
                            } catch (Exception e) {
                                DialUtils.log("Exception = " + e);
                            }
                        }

                        // which_pic is compared with j, the index in the full sorted list, so the
                        // chosen picture's bitmap becomes the bean's display image.
                        if (which_pic == j){
                            bean.setBitmaps(tempBitmap);
                        }
                        // Frames are appended in sorted order, so picData holds all of them back
                        // to back.
                        totalBytes = ByteDataUtil.getInstance().copyTwoArrays(totalBytes, picData);
                    }
                }
                // The frame count excludes preview_bg.png and any file that is not a picture.
                bean.setAnimationCnt(animationCnt);
                bean.setPicData(totalBytes);
                bean.setPicDataLen(totalBytes.length);
                beans.add(bean);
            }

        }
        // Beans are sorted by CustomWatchFaceDataBean's own ordering before they are encoded or
        // composed.
        Collections.sort(beans);
        // This deletion runs after all encoding has read the cached files; the cacheDir folder
        // itself remains for the next call.
        deleteRecursive(new File(cacheDir));
        return beans;
    }

    /**
     * Returns the entries of folder. On each pass of the outer loop, which is bounded by the
     * current list length, it looks for the first entry whose name starts with dial_ and replaces
     * the list with that entry's contents, so nested dial_ folders are followed down. For example,
     * /x holding only dial_a, which holds time and date, returns [time, date].
     */
    public final File[] listDialFiles(String folder) {
        File fileFolder = new File(folder);
        File[] list = fileFolder.listFiles();
        // A missing or unreadable folder is logged and returned as null, which callers check
        // before looping.
        if(list == null){
            DialUtils.log(""+Arrays.toString(list)+",path ="+folder);
            return null;
        }
        for (int i = 0; i < list.length; i++) {
            for (int j = 0; j < list.length; j++) {
                if(list[j].getName().startsWith("dial_")){
                    list = list[j].listFiles();
                    break;
                }
            }
        }

        return list;
    }

    /**
     * Returns true when text consists only of the digits 0-9, for example "12" but not "1a". The
     * sort comparators call it before parseInt.
     */
    public boolean isNumeric(String text) {
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(text);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compressed counterpart of prepareDialData. DialUtils encodes each element straight from
     * bitmaps, extra compression is added when the stored screen compatibility level is 2 or more,
     * and encodeDialBeans packs the frame into dialData. It returns false when there are no
     * elements, and otherwise whether the frame is longer than 50 bytes.
     */
    public boolean prepareDialDataWithCompat() {
        int compatibleScreen = SPUtil.getInstance().getDialScreenCompatibleLevel();
        boolean isPadding = false;
        // For example, level 1 keeps the plain encoded pictures, while level 2 or higher turns on
        // compressBytes for the types the collector does not exclude.
        if(compatibleScreen>=2){
            isPadding = true;
        }
        List<CustomWatchFaceDataBean> beans = null;
        if(pathStatus == 0) {
            try {
                // initDir is not needed on this path because the compressed collectors never use
                // cacheDir.
                beans = collectBeansFromAssetsCompressed(getSourceBitmap(), getDialBitmap(), getBackgroundColor(), isPadding);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            beans = collectBeansFromFilesCompressed(getSourceBitmap(), getDialBitmap(), getBackgroundColor(), isPadding);
        }

        if (beans.isEmpty()){
            DialUtils.log("watchFaceDataBeans \u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u56fe\u7247\u8def\u5f84\u662f\u5426\u6b63\u786e11");
            return false;
        }

        // The same level is also written into tag byte 19 by encodeDialBeans.
        byte[] dialCustomData = encodeDialBeans(beans);
        dialData = dialCustomData;

        DialUtils.log("\u65b0\u6700\u7ec8\u53d1\u9001\u76841 ="+dialCustomData.length);
        if(dialCustomData.length > 1000){
            byte[] test = new byte[1000];
            System.arraycopy(dialCustomData,0,test,0,1000);
            DialUtils.log(""+GBUtils.getInstance().bytes2HexString(test));
        }

        return dialCustomData.length > 50;
    }

    /**
     * Asset version of collectBeansFromFiles, with the same two passes over each subfolder.
     * Pictures are read through ImageFileCodec.readAssetBytes, and cache paths are built from the
     * joined asset path.
     */
    public final List<CustomWatchFaceDataBean> collectBeansFromAssets(Bitmap sourceBitmap, Bitmap dialBitmap,int backgroundColor,boolean isEncode) throws IOException {
        List<CustomWatchFaceDataBean> beans = new ArrayList<>();
        int size_w = SPUtil.getInstance().getResolutionWidth();
        int size_h = SPUtil.getInstance().getResolutionHeight();

        Bitmap defaultBitmap = sourceBitmap;
        if(sourceBitmap == null){
            defaultBitmap = getPreviewInfo().getDefaultBitmap();
        }
        Bitmap bgBitmap = dialBitmap;
        if(dialBitmap == null){
            bgBitmap = getPreviewInfo().getBackgroundBitmap();
        }

        String assetsDialPath = dialPath;
        AssetManager assetManager = getAssetManager();
        String[] listFolder = assetManager.list(assetsDialPath);
        if(listFolder == null){
            DialUtils.log(""+Arrays.toString(listFolder)+",path ="+dialPath);
            return beans;
        }
        for (String fileName:listFolder
        ) {
            byte[] totalBytes = new byte[0];
            CustomWatchFaceDataBean bean = new CustomWatchFaceDataBean();
            CustomWatchFacePicType picType = ConfigType.getPicType(fileName);
            int viewType = picType.getType();
            if (viewType == -1){
                continue;
            }
            bean.setType(viewType);

            int which_pic = picType.getWhichPic();
            // A hidden override drops the element here too, before its folder is listed.
            CustomViewPositionInfo info = findViewInfo(viewType);
            if(info != null && !info.isViewDisplay()){
                DialUtils.log(viewType+"");
            }else{
                // path is the folder's asset path; it is reused for every picture and cache path
                // inside it.
                String path = FileNameBuilder.join(assetsDialPath,"",fileName);
                String[] list = assetManager.list(path);
                list = sortNames(list);

                int width = 0;
                int height = 0;
                int x = 0;
                int y = 0;
                for (String name : list) {
                    if (name.startsWith("config_")) {
                        String config = name.replaceAll("config_", "").replaceAll(".txt", "");
                        if (config.contains("_")) {
                            String[] strings = config.split("_");
                            String size = strings[0];
                            String loc = strings[1];
                            if (size.contains("")) {
                                String[] split = size.split("");
                                String width1 = split[0];
                                String height1 = split[1];
                                width = Integer.parseInt(width1);
                                height = Integer.parseInt(height1);
                            }

                            if (loc.contains("")) {
                                String[] split = loc.split("");
                                String x1 = split[0];
                                String y1 = split[1];
                                x = Integer.parseInt(x1);
                                y = Integer.parseInt(y1);
                            }

                            DialUtils.log("type ="+viewType+",width ="+width+",height ="+height+"" +
                                    ""+x+""+y);


                            // Same override rule as the file version: a user offset is kept only
                            // while 0 <= offset <= screen size minus element size.
                            CustomViewPositionInfo info1 = findViewInfo(viewType);
                            if(info1 != null){
                                if (info1.getViewX() >= 0 && info1.getViewX() <= (size_w - width)) {
                                    x = info1.getViewX();
                                }
                                if (info1.getViewY() >= 0 && info1.getViewY() <= (size_h - height)) {
                                    y = info1.getViewY();
                                }
                                DialUtils.log(width+",height ="+height+""+x+""+y);
                            }

                            bean.setPicWidth(width);
                            bean.setPicHeight(height);
                            bean.setX(x);
                            bean.setY(y);


                        }
                    }
                }

                int animationCnt = 0;
                for (int j = 0; j < list.length; j++) {
                    String name = list[j];
                    if(name.endsWith("png")||name.endsWith("PNG")||name.endsWith("bmp")||name.endsWith("BMP")
                            ||name.endsWith("jpg")||name.endsWith("JPG")){
                        if(name.equalsIgnoreCase("preview_bg.png")){
                            continue;
                        }

                        animationCnt++;
                        byte[] picData = new byte[0];
                        Bitmap tempBitmap = null;
                        if (viewType == 17) {
                            if (isEncode){
                                Bitmap composeBitmap = defaultBitmap;
                                // Cache paths come from the asset path; buildCachePath keeps the
                                // path whole when it contains no DialCustom segment.
                                String savePath = buildCachePath(FileNameBuilder.join(path,"",list[j]));
                                String bin_name = toBinFileName(savePath);
                                picData = DialUtils.getInstance().encodeFrameWithPath(composeBitmap,  savePath, bin_name, bean.getPicWidth(), bean.getPicHeight());
                            }
                            tempBitmap = defaultBitmap;
                        } else if (viewType == 10) {
                            Bitmap composeBitmap = DialUtils.getInstance().cloneBitmap(bgBitmap);
                            tempBitmap = composeBitmap;
                            if (isEncode){
                                String savePath = buildCachePath(FileNameBuilder.join(path,"",list[j]));
                                String bin_name = toBinFileName(savePath);
                                picData = DialUtils.getInstance()
                                        .encodeFrameWithPath(tempBitmap, savePath, bin_name,
                                                bean.getPicWidth(), bean.getPicHeight());
                            }
                        } else {
                            try {
                                // Asset bytes go through the same scale, cache-write, decode and
                                // encode steps as the file version.
                                byte[] tempPicBytes = ImageFileCodec.readAssetBytes(FileNameBuilder.join(path,"",list[j]));
                                tempPicBytes = ImageFileCodec.scaleBytes(tempPicBytes, backgroundColor);
                                String cachePicPath = buildCachePath(FileNameBuilder.join(path,"",list[j]));
                                ImageFileCodec.writeBytes(tempPicBytes, cachePicPath);
                                tempBitmap = ImageFileCodec.toBitmap(tempPicBytes);
                                if (isEncode){
                                    String bin_name = toBinFileName(cachePicPath);
                                    picData = DialUtils.getInstance()
                                            .encodeFileFrame(cachePicPath, bin_name, bean.getPicWidth(), bean.getPicHeight());
                                }
                            } catch (Exception e) {
                                DialUtils.log("Asset Exception = " + e);
                            }

                        }

                        // The index rule matches the file version: which_pic counts positions in
                        // the sorted name list.
                        if (which_pic == j){
                            bean.setBitmaps(tempBitmap);
                        }
                        totalBytes = ByteDataUtil.getInstance().copyTwoArrays(totalBytes, picData);
                    }
                }
                bean.setAnimationCnt(animationCnt);
                bean.setPicData(totalBytes);
                bean.setPicDataLen(totalBytes.length);
                beans.add(bean);
            }

        }
        // Sorting and cache cleanup match the file version, so a later uncompressed call starts
        // with an empty cacheDir.
        Collections.sort(beans);
        deleteRecursive(new File(cacheDir));
        return beans;
    }



    /**
     * Compressed asset collector. Size, position and overrides are read as in
     * collectBeansFromAssets, but each picture is encoded in memory by DialUtils, with no cache
     * files, and is compressed further when isPadding is true. The whichPic frame is stored as
     * onePicData instead of as a bitmap.
     */
    public final List<CustomWatchFaceDataBean> collectBeansFromAssetsCompressed(Bitmap sourceBitmap, Bitmap dialBitmap, int backgroundColor, boolean isPadding) throws IOException{
        List<CustomWatchFaceDataBean> beans = new ArrayList<>();
        int size_w = SPUtil.getInstance().getResolutionWidth();
        int size_h = SPUtil.getInstance().getResolutionHeight();

        Bitmap defaultBitmap = sourceBitmap;
        if(sourceBitmap == null){
            defaultBitmap = getPreviewInfo().getDefaultBitmap();
        }
        Bitmap bgBitmap = dialBitmap;
        if(dialBitmap == null){
            bgBitmap = getPreviewInfo().getBackgroundBitmap();
        }

        String assetsDialPath = dialPath;
        AssetManager assetManager = getAssetManager();
        String[] listFolder = assetManager.list(assetsDialPath);

        // When there is no listing, only the path is logged and an empty list is returned.
        if(listFolder == null){
            DialUtils.log(""+dialPath);
            return beans;
        }
        for (String fileName:listFolder
        ) {
            byte[] totalBytes = new byte[0];
            CustomWatchFaceDataBean bean = new CustomWatchFaceDataBean();
            CustomWatchFacePicType picType = ConfigType.getPicType(fileName);
            int viewType = picType.getType();
            if (viewType == -1){
                continue;
            }
            bean.setType(viewType);

            int which_pic = picType.getWhichPic();
            CustomViewPositionInfo info = findViewInfo(viewType);
            // A hidden override drops the element here as well.
            if(info != null && !info.isViewDisplay()){
                DialUtils.log(viewType+"");
            }else{

                String path = FileNameBuilder.join(assetsDialPath,"",fileName);
                String[] list = assetManager.list(path);
                list = sortNames(list);

                int width = 0;
                int height = 0;
                int x = 0;
                int y = 0;
                for (String name : list) {
                    if (name.startsWith("config_")) {
                        String config = name.replaceAll("config_", "").replaceAll(".txt", "");
                        if (config.contains("_")) {
                            String[] strings = config.split("_");
                            String size = strings[0];
                            String loc = strings[1];
                            if (size.contains("")) {
                                String[] split = size.split("");
                                String width1 = split[0];
                                String height1 = split[1];
                                width = Integer.parseInt(width1);
                                height = Integer.parseInt(height1);
                            }

                            if (loc.contains("")) {
                                String[] split = loc.split("");
                                String x1 = split[0];
                                String y1 = split[1];
                                x = Integer.parseInt(x1);
                                y = Integer.parseInt(y1);
                            }

                            DialUtils.log("width ="+width+",height ="+height+"" +
                                    ""+x+""+y);


                            // The override rule is the same as in the uncompressed collectors.
                            CustomViewPositionInfo info1 = findViewInfo(viewType);
                            if(info1 != null){
                                if (info1.getViewX() >= 0 && info1.getViewX() <= (size_w - width)) {
                                    x = info1.getViewX();
                                }
                                if (info1.getViewY() >= 0 && info1.getViewY() <= (size_h - height)) {
                                    y = info1.getViewY();
                                }
                                DialUtils.log(width+",height ="+height+""+x+""+y);
                            }

                            bean.setPicWidth(width);
                            bean.setPicHeight(height);
                            bean.setX(x);
                            bean.setY(y);


                        }
                    }
                }

                int animationCnt = 0;
                for (int j = 0; j < list.length; j++) {
                    String name = list[j];
                    if(name.endsWith("png")||name.endsWith("PNG")||name.endsWith("bmp")||name.endsWith("BMP")
                            ||name.endsWith("jpg")||name.endsWith("JPG")){
                        if(name.equalsIgnoreCase("preview_bg.png")){
                            continue;
                        }
                        // Frames are counted the same way as in the uncompressed collectors: every
                        // picture except preview_bg.png.
                        animationCnt++;

                        byte[] picData;
                        // Type 17 encodes the user image, passing the element's x and y.
                        if (viewType == 17) {
                            Bitmap composeBitmap = defaultBitmap;
                            picData = DialUtils.getInstance()
                                    .encodeBitmapSize(composeBitmap, x, y);
                        } else if (viewType == 10) {
                            Bitmap composeBitmap = DialUtils.getInstance().cloneBitmap(bgBitmap);
                            picData = DialUtils.getInstance()
                                    .encodeBitmap(composeBitmap);
                        } else {
                            // Other types decode the folder picture and encode it together with
                            // the user image, the element position and the background color
                            // through encodeCompositeBitmap.
                            String picturePath = path + "/" + list[j];
                            Bitmap pictureBitmap = DialUtils.getInstance().decodeAsset(picturePath);
                            picData = DialUtils.getInstance()
                                    .encodeCompositeBitmap(defaultBitmap, pictureBitmap,
                                            x,
                                            y, backgroundColor);
                        }
                        //判断是否需要继续压缩
                        if (isPadding) {
                            // Types 1-3, 35-46 and 52-70 keep their plain encoding. Every other
                            // type, such as 10, 17 or 47, goes through compressBytes with the
                            // config width and height and then through packBytes.
                            boolean isCompress = true;
                            if (viewType >= 1 && viewType <= 3 || viewType >= 35 && viewType <= 37
                                    || viewType >= 38 && viewType <= 42 || viewType >= 43 && viewType <= 46
                                    || viewType >= 52 && viewType <= 56 || viewType >= 57 && viewType <= 70) {
                                isCompress = false;
                            }

                            // The flag is set once per picture but depends only on the type, so it
                            // is the same for every frame of a bean; with isPadding false it is
                            // never set.
                            bean.setCompress(isCompress);
                            if (isCompress){
                                //压缩数据，算法
                                byte[] compressBytes = DialUtils.getInstance().compressBytes(picData, width, height);
                                picData = DialUtils.getInstance().packBytes(compressBytes);
                            }
                        }

                        // Keeps the whichPic frame, after any compression, as the element's
                        // single-picture data.
                        if (which_pic == j){
                            bean.setOnePicData(picData);
                        }
                        // Appends this frame after the earlier ones. For example, frames of 300
                        // and 200 bytes give a 500-byte block with the second frame at offset 300.
                        byte[] combined = new byte[totalBytes.length + picData.length];
                        System.arraycopy(totalBytes, 0, combined, 0, totalBytes.length);
                        System.arraycopy(picData, 0, combined, totalBytes.length, picData.length);
                        totalBytes =  combined;
                    }
                }
                bean.setAnimationCnt(animationCnt);
                bean.setPicData(totalBytes);
                bean.setPicDataLen(totalBytes.length);
                beans.add(bean);
            }

        }

        // Unlike the uncompressed collectors, there is no cache to delete here; the sorted beans
        // are only logged.
        Collections.sort(beans);

        for (CustomWatchFaceDataBean b:beans
        ) {
            DialUtils.log("beans 1:"+b.toString());
        }

        return beans;
    }

    /**
     * File-system version of collectBeansFromAssetsCompressed. Pictures are decoded with
     * decodeFile from each child's absolute path instead of from assets.
     */
    public final List<CustomWatchFaceDataBean> collectBeansFromFilesCompressed( Bitmap sourceBitmap, Bitmap dialBitmap,int backgroundColor,boolean isPadding) {
        List<CustomWatchFaceDataBean> beans = new ArrayList<>();
        int size_w = SPUtil.getInstance().getResolutionWidth();
        int size_h = SPUtil.getInstance().getResolutionHeight();

        Bitmap defaultBitmap = sourceBitmap;
        if(sourceBitmap == null){
            defaultBitmap = getPreviewInfo().getDefaultBitmap();
        }
        Bitmap bgBitmap = dialBitmap;
        if(dialBitmap == null){
            bgBitmap = getPreviewInfo().getBackgroundBitmap();
        }

        String absFolderPath = dialPath;
        // listDialFiles may descend into a dial_ subfolder before the type folders are read.
        File[] listFolder = listDialFiles(absFolderPath);
        if(listFolder == null){
            DialUtils.log(""+Arrays.toString(listFolder)+",path ="+absFolderPath);
            return beans;
        }
        for (File file:listFolder
        ) {
            byte[] totalBytes = new byte[0];
            CustomWatchFaceDataBean bean = new CustomWatchFaceDataBean();
            CustomWatchFacePicType picType = ConfigType.getPicType(file.getName());
            int viewType = picType.getType();
            if (viewType == -1){
                continue;
            }
            bean.setType(viewType);

            int which_pic = picType.getWhichPic();
            CustomViewPositionInfo info = findViewInfo(viewType);
            // A hidden override drops the element before its folder is listed.
            if(info != null && !info.isViewDisplay()){
                DialUtils.log(viewType+"");
            }else{

                File[] list = file.listFiles();
                list = sortFiles(list);

                int width = 0;
                int height = 0;
                int x = 0;
                int y = 0;
                for (int j = 0; j < list.length; j++) {
                    File childFile = list[j];
                    String name = childFile.getName();

                    if(name.startsWith("config_")){
                        String config = name.replaceAll("config_","").replaceAll(".txt","");
                        if(config.contains("_")){
                            String[] strings = config.split("_");
                            String size = strings[0];
                            String loc = strings[1];
                            if(size.contains("")){
                                String[] split = size.split("");
                                String width1 = split[0];
                                String height1 = split[1];
                                width = Integer.parseInt(width1);
                                height = Integer.parseInt(height1);
                            }

                            if(loc.contains("")){
                                String[] split = loc.split("");
                                String x1 = split[0];
                                String y1 = split[1];
                                x = Integer.parseInt(x1);
                                y = Integer.parseInt(y1);
                            }

                            DialUtils.log("width ="+width+",height ="+height+"" +
                                    ""+x+""+y);


                            // The override rule is the same: a user offset is kept only if the
                            // element still fits on the screen.
                            CustomViewPositionInfo info1 = findViewInfo(viewType);
                            if(info1 != null){
                                if (info1.getViewX() >= 0 && info1.getViewX() <= (size_w - width)) {
                                    x = info1.getViewX();
                                }
                                if (info1.getViewY() >= 0 && info1.getViewY() <= (size_h - height)) {
                                    y = info1.getViewY();
                                }
                                DialUtils.log(width+",height ="+height+""+x+""+y);
                            }

                            bean.setPicWidth(width);
                            bean.setPicHeight(height);
                            bean.setX(x);
                            bean.setY(y);


                        }
                    }
                }



                int animationCnt = 0;
                for (int j = 0; j < list.length; j++) {
                    File childFile = list[j];
                    String name = childFile.getName();

                    if(name.endsWith("png")||name.endsWith("PNG")||name.endsWith("bmp")||name.endsWith("BMP")
                            ||name.endsWith("jpg")||name.endsWith("JPG")){
                        if(name.equalsIgnoreCase("preview_bg.png")){
                            continue;
                        }
                        animationCnt++;
                        byte[] picData;
                        // The per-type encoding here matches the asset version, with type 17, type
                        // 10 and all other types handled separately.
                        if (viewType == 17) {
                            Bitmap composeBitmap = defaultBitmap;
                            picData = DialUtils.getInstance()
                                    .encodeBitmapSize(composeBitmap, x, y);
                        } else if (viewType == 10) {
                            Bitmap composeBitmap = DialUtils.getInstance().cloneBitmap(bgBitmap);
                            picData = DialUtils.getInstance()
                                    .encodeBitmap(composeBitmap);
                        } else {
                            // The folder picture is decoded from disk and combined with the user
                            // image, position and background color.
                            Bitmap pictureBitmap = DialUtils.getInstance().decodeFile(childFile.getAbsolutePath());
                            picData = DialUtils.getInstance()
                                    .encodeCompositeBitmap(defaultBitmap, pictureBitmap,
                                            x,
                                            y, backgroundColor);
                        }

                        //判断是否需要继续压缩
                        if (isPadding) {
                            // The same type ranges as the asset version are excluded from
                            // compression.
                            boolean isCompress = true;
                            if (viewType >= 1 && viewType <= 3 || viewType >= 35 && viewType <= 37
                                    || viewType >= 38 && viewType <= 42 || viewType >= 43 && viewType <= 46
                                    || viewType >= 52 && viewType <= 56 || viewType >= 57 && viewType <= 70) {
                                isCompress = false;
                            }

                            bean.setCompress(isCompress);
                            if (isCompress) {
                                //压缩数据，算法
                                byte[] compressBytes = DialUtils.getInstance().compressBytes(picData, width, height);
                                picData = DialUtils.getInstance().packBytes(compressBytes);
                            }
                        }


                        // The frame at the whichPic position is stored as onePicData.
                        if (which_pic == j) {
                            bean.setOnePicData(picData);
                        }
                        byte[] combined = new byte[totalBytes.length + picData.length];
                        System.arraycopy(totalBytes, 0, combined, 0, totalBytes.length);
                        System.arraycopy(picData, 0, combined, totalBytes.length, picData.length);
                        totalBytes =  combined;
                    }
                }
                bean.setAnimationCnt(animationCnt);
                bean.setPicData(totalBytes);
                bean.setPicDataLen(totalBytes.length);
                beans.add(bean);
            }

        }
        // Beans are sorted so that both compressed collectors hand the encoder the same order for
        // the same folders.
        Collections.sort(beans);

        for (CustomWatchFaceDataBean b:beans
        ) {
            DialUtils.log("beans 1:"+b.toString());
        }
        return beans;
    }

    /**
     * Reads the dial's preview and background folders from the file system into a new PreviewInfo
     * and stores it. Returns the preview after optional scaling and resizing, or null without
     * storing anything when the dial folder or either of those subfolders cannot be listed.
     */
    public Bitmap loadPreviewBitmap(String path){
        File[] listFolder = listDialFiles(path);
        if(listFolder == null){
            DialUtils.log(""+Arrays.toString(listFolder));
            return null;
        }
        // Each of these stays null when its picture is absent.
        Bitmap preview = null,previewBg= null,bg = null;
        PreviewInfo info = new PreviewInfo();
        for (File f:listFolder
        ) {
            if(f.getName().equals("preview")){
                File[] list = f.listFiles();
                if(list == null){
                    DialUtils.log("");
                    return null;
                }
                for (File name:list) {
                    String fileName = name.getName();
                    // 1.png or 01.png, in any case, is taken as the preview; if both exist, the
                    // one listed later wins.
                    if("1.png".equalsIgnoreCase(fileName) || "01.png".equalsIgnoreCase(fileName)){
                        preview = DialUtils.getInstance().decodeFile(name.getAbsolutePath());
                    }else if(fileName.equalsIgnoreCase("preview_bg.png")){
                        previewBg = DialUtils.getInstance().decodeFile(name.getAbsolutePath());
                    }else if(fileName.startsWith("scalepreview_")){//获取缩放数据
                        // For example, scalepreview_0.8_10_20.txt gives scale 0.8 and offsets 10
                        // and 20; fewer than three parts leaves PreviewInfo's defaults.
                        String position = fileName.replaceAll("scalepreview_", "").replaceAll(".txt","");
                        if(position.contains("_")){//通过分隔符获取
                            String[] spPosition = position.split("_");
                            if(spPosition.length >= 3){
                                info.setScale(Float.parseFloat(spPosition[0]));
                                info.setOffsetX(Float.parseFloat(spPosition[1]));
                                info.setOffsetY(Float.parseFloat(spPosition[2]));
                            }
                        }
                    }
                }
                continue;
            }

            if(f.getName().equals("background")){
                File[] list = f.listFiles();
                // A background folder that cannot be listed aborts the whole load, leaving
                // previewInfo as it was.
                if(list == null){
                    DialUtils.log("");
                    return null;
                }
                for (File name:list) {
                    String fileName = name.getName();
                    if(fileName.equalsIgnoreCase("1.png") || fileName.equalsIgnoreCase("01.png")){
                        bg = DialUtils.getInstance().decodeFile(name.getAbsolutePath());
                    }
                }
            }
        }
        // Scaling happens only for a positive scale. Afterwards the bitmap is resized by the ratio
        // of PreviewInfo's target size to its current size.
        if(preview != null){
            if(info.getScale()>0){
                preview = DialUtils.getInstance().scaleBitmap(preview,info.getScale(),info.getScale());
            }
            if(preview != null){
                int width = preview.getWidth();
                int height = preview.getHeight();
                preview = DialUtils.getInstance().resizeBitmap(preview,info.getTargetWidth()/width,info.getTargetHeight()/height);
            }
        }
        info.setBitmap(preview);
        info.setPreviewBitmap(previewBg);
        // With shapeType 2 the background is flipped; other shapes keep it as read.
        Bitmap flipBitmap = bg;
        if(shapeType == 2) {
            flipBitmap = DialUtils.getInstance().flipBitmap(bg);
        }
        info.setBackgroundBitmap(flipBitmap);
        // The new PreviewInfo replaces any earlier one, even when no preview picture was found.
        setPreviewInfo(info);

        // Returns the processed preview, not the background.
        return preview;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    /**
     * Asset version of loadPreviewBitmap with the same rules. Paths are joined with
     * FileNameBuilder.join and pictures are read with decodeAsset.
     */
    public Bitmap loadPreviewBitmapFromAssets(String path) throws IOException {
        AssetManager assetManager = getAssetManager();
        String[] listFolder = assetManager.list(path);
        if(listFolder == null){
            DialUtils.log("");
            return null;
        }
        Bitmap preview = null,previewBg= null,bg = null;
        PreviewInfo info = new PreviewInfo();
        for (String f:listFolder
        ) {
            if(f.equals("preview")){
                String previewPath = FileNameBuilder.join(path,"",f);
                String[] list = assetManager.list(previewPath);
                if(list == null){
                    DialUtils.log("");
                    return null;
                }
                for (String fileName:list) {
                    // The same 1.png or 01.png rule picks the preview here.
                    if(fileName.equalsIgnoreCase("1.png") || fileName.equalsIgnoreCase("01.png")){
                        String picPath = FileNameBuilder.join(previewPath,"",fileName);
                        preview = DialUtils.getInstance().decodeAsset(picPath);
                    }else if(fileName.equalsIgnoreCase("preview_bg.png")){
                        String picPath = FileNameBuilder.join(previewPath,"",fileName);
                        previewBg = DialUtils.getInstance().decodeAsset(picPath);
                    }else if(fileName.startsWith("scalepreview_")){//获取缩放数据
                        String position = fileName.replaceAll("scalepreview_", "").replaceAll(".txt","");
                        if(position.contains("_")){//通过分隔符获取
                            String[] spPosition = position.split("_");
                            if(spPosition.length >= 3){
                                info.setScale(Float.parseFloat(spPosition[0]));
                                info.setOffsetX(Float.parseFloat(spPosition[1]));
                                info.setOffsetY(Float.parseFloat(spPosition[2]));
                            }
                        }
                    }
                }
                continue;
            }

            if(f.equals("background")){
                String backgroundPath = FileNameBuilder.join(path,"",f);
                // As in the file version, a background folder that cannot be listed returns null
                // before PreviewInfo is stored.
                String[] list = assetManager.list(backgroundPath);
                if(list == null){
                    DialUtils.log("");
                    return null;
                }
                for (String fileName:list) {
                    if(fileName.equalsIgnoreCase("1.png") || fileName.equalsIgnoreCase("01.png")){
                        String picPath = FileNameBuilder.join(backgroundPath,"",fileName);
                        bg = DialUtils.getInstance().decodeAsset(picPath);
                    }
                }
            }
        }
        if(preview != null){
            if(info.getScale()>0){
                preview = DialUtils.getInstance().scaleBitmap(preview,info.getScale(),info.getScale());
            }
            if(preview != null){
                int width = preview.getWidth();
                int height = preview.getHeight();
                preview = DialUtils.getInstance().resizeBitmap(preview,info.getTargetWidth()/width,info.getTargetHeight()/height);
            }
        }
        info.setBitmap(preview);
        info.setPreviewBitmap(previewBg);
        Bitmap flipBitmap = bg;
        if(shapeType == 2) {
            flipBitmap = DialUtils.getInstance().flipBitmap(bg);
        }
        info.setBackgroundBitmap(flipBitmap);
        // The new PreviewInfo replaces any earlier one, as in the file version.
        setPreviewInfo(info);
        return preview;
    }

    /**
     * Replaces every .png, in any case, with bin.bin: /c/DialCustom/time/1.png becomes
     * /c/DialCustom/time/1bin.bin, and a path without .png is returned unchanged.
     */
    public final String toBinFileName(String saveFile) {
        return saveFile.replaceAll("(?i)\\.png", "bin.bin");
    }

    /**
     * Returns the first override whose view type equals viewType, or null when dialBeans is null,
     * empty or has no match.
     */
    public final CustomViewPositionInfo findViewInfo(int viewType) {
        if(dialBeans == null || dialBeans.size() == 0){
            return null;
        }

        CustomViewPositionInfo info = null;
        for (CustomViewPositionInfo info1:dialBeans
             ) {
            if(viewType == info1.getViewType()){
                return info1;
            }
        }

        return info;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it affect
     * findViewInfo.
     */
    public void setDialBeans(List<CustomViewPositionInfo> beans) {
        this.dialBeans = beans;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public final void setPreviewInfo(PreviewInfo info) {
        previewInfo = info;
    }

    /**
     * Sorts in place: Arrays.asList is backed by childFiles, so sorting the list reorders the
     * array that is returned. Folders come before files, two PNGs with all-digit names compare by
     * number, and everything else compares by name. For example, 10.png, 2.png, config_a.txt
     * becomes 2.png, 10.png, config_a.txt.
     */
    public final File[] sortFiles(File[] childFiles) {
        List<File> files = Arrays.asList(childFiles);
        Collections.sort(files,new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                File f1 = (File) o1;
                File f2 = (File) o2;
                if (f1.isDirectory() && f2.isFile())
                    return -1;
                if (f1.isFile() && f2.isDirectory())
                    return 1;
                if((f1.getName().endsWith(".png")||f1.getName().endsWith(".PNG"))
                        && (f2.getName().endsWith(".png")||f2.getName().endsWith(".PNG")))
                {
                    // Strips the four-character extension, so 12.png gives 12.
                    String f1_name = f1.getName().substring(0, f1.getName().length() - 4);
                    String f2_name = f2.getName().substring(0, f2.getName().length() - 4);

                    if(isNumeric(f1_name) && isNumeric(f2_name)){
                        // The numeric difference puts 2 before 10, where plain name order would
                        // put 10.png first.
                        return Integer.parseInt(f1_name) - Integer.parseInt(f2_name);
                    }

                }
                // Falls back to case-sensitive name order, which places digit-named files before
                // names starting with a letter, such as config_.
                return f1.getName().compareTo(f2.getName());

            }
        });
        return childFiles;
    }

    /**
     * Name-only version of sortFiles for asset listings, which carry no folder flag. It also sorts
     * the passed array in place and returns it.
     */
    public final String[] sortNames(String[] childFiles) {
        List<String> files = Arrays.asList(childFiles);
        Collections.sort(files,new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                String f1_name = (String) o1;
                String f2_name = (String) o2;
                if((f1_name.endsWith(".png") || f1_name.endsWith(".PNG"))
                        && (f2_name.endsWith(".png") || f2_name.endsWith(".PNG")))
                {
                    String f1 = f1_name.substring(0, f1_name.length() - 4);
                    String f2 = f2_name.substring(0, f2_name.length() - 4);

                    if(isNumeric(f1) && isNumeric(f2)){
                        return Integer.parseInt(f1) - Integer.parseInt(f2);
                    }

                }
                return f1_name.compareTo(f2_name);

            }
        });
        return childFiles;
    }

    /**
     * Delegates with the absolute path, so file paths get the same DialCustom mapping as asset
     * paths.
     */
    public final String buildCachePath(File file) {
        return buildCachePath(file.getAbsolutePath());
    }

    // Keeps the part of the path from "DialCustom" on and places it under the cache folder
    public final String buildCachePath(String path) {
        // For example, with cacheDir /c/utesdk/JLDialCustom/ the path
        // /s/DialCustom/dial_1/time/1.png becomes
        // /c/utesdk/JLDialCustom/DialCustom/dial_1/time/1.png; a path without DialCustom is
        // appended whole.
        int index = path.lastIndexOf("DialCustom");
        String relativePath = index != -1 ? path.substring(index) : path;
        return cacheDir + relativePath;
    }

    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Packs elements into the frame used on the compatibility path. Identical picture blocks are
     * stored once, each element gets a 24-byte entry holding its picture's offset, and a 24-byte
     * tag with length, checksum and screen data is put in front. The beans passed in are changed:
     * their start addresses are set, and duplicate elements lose their picture data.
     */
    public final byte[] encodeDialBeans(List<CustomWatchFaceDataBean> beans) {
        // Working copy used only to find duplicates, so removing from it leaves beans intact.
        List<CustomWatchFaceDataBean> finalBeans = new ArrayList<>();
        finalBeans.addAll(beans);
        // 图片去重
        Map<Integer,Integer> duplicateMap = new HashMap<>();
        // Compares each remaining bean with every later one, walking j downward so removals do not
        // skip entries. A match maps the later bean's type to the earlier one's: types 5 and 9
        // with equal bytes give 9 -> 5, and 9 is dropped from the copy.
        for (int i = 0; i < finalBeans.size() - 1; i++) {
            for (int j = finalBeans.size() - 1; j > i; j--) {
                CustomWatchFaceDataBean currentBean = finalBeans.get(i);
                CustomWatchFaceDataBean compareBean = finalBeans.get(j);
                if (Arrays.equals(compareBean.getPicData(), currentBean.getPicData())) {
                    duplicateMap.put(finalBeans.get(j).getType() , finalBeans.get(i).getType());
                    finalBeans.remove(j);
                }
            }
        }
        DialUtils.log("duplicateMap ="+new Gson().toJson(duplicateMap));
        // 图片地址设置
        int startAddress = (beans.size() + 1) * 24 + 2;
        for (int i = 0; i < beans.size(); i++) {
            CustomWatchFaceDataBean currentBean = beans.get(i);
            DialUtils.log("beans 2:"+currentBean.toString());
            int currentType = currentBean.getType();
            // The first bean and each bean without a duplicate get the next free offset, which
            // then grows by their data length. For example, with 3 beans the first gets 98, and if
            // its data is 400 bytes the next one gets 498.
            if (i == 0 || !duplicateMap.containsKey(currentType)) {
                currentBean.setPicStartAddress(startAddress);
                startAddress = startAddress + currentBean.getPicDataLen();
            } else {
                // A duplicate reuses the address of the earlier bean it matched. That address is
                // already set because the copy keeps the order of beans. The duplicate's own data
                // is emptied so the shared bytes appear only once.
                int targetType = duplicateMap.get(currentType);
                DialUtils.log(currentType+",targetType ="+targetType);
                // 重复图片设置地址
                for (int j = 0; j < beans.size(); j++) {
                    CustomWatchFaceDataBean currentBean2 = beans.get(j);
                    if(targetType == currentBean2.getType()){
                        currentBean.setPicStartAddress(currentBean2.getPicStartAddress());
                        // 清除重复图片的数据
                        currentBean.setPicData(new byte[0]);
                        currentBean.setPicDataLen(0);
                    }
                }

            }

        }
        byte[] headerData = new byte[0];
        // picData starts with two zero bytes, which is why the first address above adds 2.
        byte[] picData = new byte[2];
        // 图片信息
        for (CustomWatchFaceDataBean bean : beans) {
            DialUtils.log("beans 3:"+bean.toString());
            // Entry layout, little-endian: type at 0-1, width at 2-3, start address at 4-7, height
            // at 8-9, x at 10-11, y at 12-13, animation time at 14-15, and frame count at 16 (low
            // byte only); bytes 17-23 stay zero.
            byte[] bean_bytes = new byte[24];
            bean_bytes[0] = (byte) ((bean.getType() >> 0) & 0xFF);
            bean_bytes[1] = (byte) ((bean.getType() >> 8) & 0xFF);
            bean_bytes[2] = (byte) ((bean.getPicWidth() >> 0) & 0xFF);
            bean_bytes[3] = (byte) ((bean.getPicWidth() >> 8) & 0xFF);
            int tempStartAdd = bean.getPicStartAddress();
            bean_bytes[4] = (byte) ((tempStartAdd >> 0) & 0xFF);
            bean_bytes[5] = (byte) ((tempStartAdd >> 8) & 0xFF);
            bean_bytes[6] = (byte) ((tempStartAdd >> 16) & 0xFF);
            bean_bytes[7] = (byte) ((tempStartAdd >> 24) & 0xFF);
            bean_bytes[8] = (byte) ((bean.getPicHeight() >> 0) & 0xFF);
            bean_bytes[9] = (byte) ((bean.getPicHeight() >> 8) & 0xFF);
            bean_bytes[10] = (byte) ((bean.getX() >> 0) & 0xFF);
            bean_bytes[11] = (byte) ((bean.getX() >> 8) & 0xFF);
            bean_bytes[12] = (byte) ((bean.getY() >> 0) & 0xFF);
            bean_bytes[13] = (byte) ((bean.getY() >> 8) & 0xFF);
            bean_bytes[14] = (byte) ((bean.getAnimationTime() >> 0) & 0xFF);
            bean_bytes[15] = (byte) ((bean.getAnimationTime() >> 8) & 0xFF);
            bean_bytes[16] = (byte) ((bean.getAnimationCnt() >> 0) & 0xFF);
            headerData  = ByteDataUtil.getInstance().copyTwoArrays(headerData,bean_bytes);
            picData = ByteDataUtil.getInstance().copyTwoArrays(picData,bean.getPicData());
        }

        // Entries followed by picture data; this is the part that the length and checksum cover.
        byte[] dialDatas = ByteDataUtil.getInstance().copyTwoArrays(headerData,picData);

        // 添加校验和
        int len = dialDatas.length;
        // The checksum is computed over entries and data only, starting from 0; the tag is not
        // included.
        int sumCheck = DialUtils.getInstance().computeChecksum(0, dialDatas);
        // 添加起始标签
        byte[] BLE_TAG = new byte[24];
        // 起始标识 4个字节
        for (int i = 0; i < 4; i++) {
            // Tag bytes 0-3 are FE FF FF FF.
            if (i == 0) {
                BLE_TAG[i] = (byte) 0xFE;
            } else {
                BLE_TAG[i] = (byte) 0xFF;
            }
        }
        // 总长度 4个字节
        int size_w = SPUtil.getInstance().getResolutionWidth();
        int size_h = SPUtil.getInstance().getResolutionHeight();
        // Length and checksum are written little-endian at 4-7 and 8-11; screen width and height,
        // from the stored resolution, go at 12-15.
        BLE_TAG[4] = (byte) ((len >> 0) & 0xFF);
        BLE_TAG[5] = (byte) ((len >> 8) & 0xFF);
        BLE_TAG[6] = (byte) ((len >> 16) & 0xFF);
        BLE_TAG[7] = (byte) ((len >> 24) & 0xFF);
        BLE_TAG[8] = (byte) ((sumCheck >> 0) & 0xFF);
        BLE_TAG[9] = (byte) ((sumCheck >> 8) & 0xFF);
        BLE_TAG[10] = (byte) ((sumCheck >> 16) & 0xFF);
        BLE_TAG[11] = (byte) ((sumCheck >> 24) & 0xFF);
        BLE_TAG[12] = (byte) ((size_w >> 0) & 0xFF);
        BLE_TAG[13] = (byte) ((size_w >> 8) & 0xFF);
        BLE_TAG[14] = (byte) ((size_h >> 0) & 0xFF);
        BLE_TAG[15] = (byte) ((size_h >> 8) & 0xFF);
        BLE_TAG[16] = (byte) dialFlag;
        BLE_TAG[17] = (byte) (styleType&0xff);
        // Byte 18 is a fixed 0xFF. Byte 19 holds the same compatibility level that
        // prepareDialDataWithCompat reads to decide on compression.
        BLE_TAG[18] = (byte)0xff;
        BLE_TAG[19] = (byte)SPUtil.getInstance().getDialScreenCompatibleLevel();

        // Bytes 20-23 are filled with 0xFF.
        byte[] empty = new byte[4];
        Arrays.fill(empty, (byte)0xff);
        System.arraycopy(empty, 0, BLE_TAG, 20, empty.length);

        //合并两个数组
        dialDatas  = ByteDataUtil.getInstance().copyTwoArrays(BLE_TAG,dialDatas);

        // The result is tag, then entries, then data: 24 + 3 * 24 + 2 bytes plus the picture bytes
        // for three beans.
        return dialDatas;
    }

    /**
     * Same packing as encodeDialBeans, used for prepareDialData's frame, except that the data area
     * starts with 24 zero bytes instead of 2.
     */
    public final byte[] encodeJlBeans(List<CustomWatchFaceDataBean> beans) {
        List<CustomWatchFaceDataBean> finalBeans = new ArrayList<>();
        finalBeans.addAll(beans);
        // 图片去重
        Map<Integer,Integer> duplicateMap = new HashMap<>();
        for (int i = 0; i < finalBeans.size() - 1; i++) {
            for (int j = finalBeans.size() - 1; j > i; j--) {
                CustomWatchFaceDataBean currentBean = finalBeans.get(i);
                CustomWatchFaceDataBean compareBean = finalBeans.get(j);
                if (Arrays.equals(compareBean.getPicData(), currentBean.getPicData())) {
                    duplicateMap.put(finalBeans.get(j).getType() , finalBeans.get(i).getType());
                    finalBeans.remove(j);
                }
            }
        }
        // Picture offsets start at (n + 2) * 24. With 3 beans this is 120, covering the tag, three
        // entries and the 24 leading zero bytes.
        DialUtils.log("duplicateMap ="+new Gson().toJson(duplicateMap));
        // 图片地址设置
        int startAddress = (beans.size() + 2) * 24;
        // 第一次循环是计算有重复的图片
        for (int i = 0; i < beans.size(); i++) {
            CustomWatchFaceDataBean currentBean = beans.get(i);
            int currentType = currentBean.getType();
            // Address assignment and duplicate handling follow the same rules as in
            // encodeDialBeans, starting from the larger offset.
            if (i == 0 || !duplicateMap.containsKey(currentType)) {
                currentBean.setPicStartAddress(startAddress);
                startAddress = startAddress + currentBean.getPicDataLen();
            } else {
                int targetType = duplicateMap.get(currentType);
                DialUtils.log(currentType+",targetType ="+targetType);
                // 重复图片设置地址
                for (int j = 0; j < beans.size(); j++) {
                    CustomWatchFaceDataBean currentBean2 = beans.get(j);
                    if(targetType == currentBean2.getType()){
                        currentBean.setPicStartAddress(currentBean2.getPicStartAddress());
                        // 清除重复图片的数据
                        currentBean.setPicData(new byte[0]);
                        currentBean.setPicDataLen(0);
                    }
                }

            }

        }
        // 第二次循环将头部信息和数据计算出来
        byte[] headerData = new byte[0];
        // These 24 zero bytes lead the data area, matching the (n + 2) * 24 offset above.
        byte[] picData = new byte[24];
        // 图片信息
        for (CustomWatchFaceDataBean bean : beans) {
            DialUtils.log("JL beans 3:"+bean.toString());
            byte[] bean_bytes = new byte[24];
            // Entry layout is the same as in encodeDialBeans.
            bean_bytes[0] = (byte) ((bean.getType() >> 0) & 0xFF);
            bean_bytes[1] = (byte) ((bean.getType() >> 8) & 0xFF);
            bean_bytes[2] = (byte) ((bean.getPicWidth() >> 0) & 0xFF);
            bean_bytes[3] = (byte) ((bean.getPicWidth() >> 8) & 0xFF);
            int tempStartAdd = bean.getPicStartAddress();
            bean_bytes[4] = (byte) ((tempStartAdd >> 0) & 0xFF);
            bean_bytes[5] = (byte) ((tempStartAdd >> 8) & 0xFF);
            bean_bytes[6] = (byte) ((tempStartAdd >> 16) & 0xFF);
            bean_bytes[7] = (byte) ((tempStartAdd >> 24) & 0xFF);
            bean_bytes[8] = (byte) ((bean.getPicHeight() >> 0) & 0xFF);
            bean_bytes[9] = (byte) ((bean.getPicHeight() >> 8) & 0xFF);
            bean_bytes[10] = (byte) ((bean.getX() >> 0) & 0xFF);
            bean_bytes[11] = (byte) ((bean.getX() >> 8) & 0xFF);
            bean_bytes[12] = (byte) ((bean.getY() >> 0) & 0xFF);
            bean_bytes[13] = (byte) ((bean.getY() >> 8) & 0xFF);
            bean_bytes[14] = (byte) ((bean.getAnimationTime() >> 0) & 0xFF);
            bean_bytes[15] = (byte) ((bean.getAnimationTime() >> 8) & 0xFF);
            bean_bytes[16] = (byte) ((bean.getAnimationCnt() >> 0) & 0xFF);
            headerData  = ByteDataUtil.getInstance().copyTwoArrays(headerData,bean_bytes);
            picData = ByteDataUtil.getInstance().copyTwoArrays(picData,bean.getPicData());
        }

        byte[] dialDatas = ByteDataUtil.getInstance().copyTwoArrays(headerData,picData);

        // 添加校验和
        int len = dialDatas.length;
        // As in encodeDialBeans, length and checksum cover the entries and data but not the
        // 24-byte tag.
        int sumCheck = DialUtils.getInstance().computeChecksum(0, dialDatas);
        // 添加起始标签
        byte[] BLE_TAG = new byte[24];
        // 起始标识 4个字节
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                BLE_TAG[i] = (byte) 0xFE;
            } else {
                BLE_TAG[i] = (byte) 0xFF;
            }
        }
        // 总长度 4个字节
        int size_w = SPUtil.getInstance().getResolutionWidth();
        int size_h = SPUtil.getInstance().getResolutionHeight();
        BLE_TAG[4] = (byte) ((len >> 0) & 0xFF);
        BLE_TAG[5] = (byte) ((len >> 8) & 0xFF);
        BLE_TAG[6] = (byte) ((len >> 16) & 0xFF);
        BLE_TAG[7] = (byte) ((len >> 24) & 0xFF);
        BLE_TAG[8] = (byte) ((sumCheck >> 0) & 0xFF);
        BLE_TAG[9] = (byte) ((sumCheck >> 8) & 0xFF);
        BLE_TAG[10] = (byte) ((sumCheck >> 16) & 0xFF);
        BLE_TAG[11] = (byte) ((sumCheck >> 24) & 0xFF);
        BLE_TAG[12] = (byte) ((size_w >> 0) & 0xFF);
        BLE_TAG[13] = (byte) ((size_w >> 8) & 0xFF);
        BLE_TAG[14] = (byte) ((size_h >> 0) & 0xFF);
        BLE_TAG[15] = (byte) ((size_h >> 8) & 0xFF);
        // Tag bytes 16-23 are filled exactly as in encodeDialBeans.
        BLE_TAG[16] = (byte) dialFlag;
        BLE_TAG[17] = (byte) (styleType&0xff);
        BLE_TAG[18] = (byte)0xff;
        BLE_TAG[19] = (byte)SPUtil.getInstance().getDialScreenCompatibleLevel();

        byte[] empty = new byte[4];
        Arrays.fill(empty, (byte)0xff);
        System.arraycopy(empty, 0, BLE_TAG, 20, empty.length);

        //合并两个数组
        dialDatas  = ByteDataUtil.getInstance().copyTwoArrays(BLE_TAG,dialDatas);

        return dialDatas;
    }

    /**
     * Logs shapeType and dialPath along with the new flag; every loader and collector reads the
     * value on its next call.
     */
    public void setPathStatus(int flag) {
        this.pathStatus = flag;
        DialUtils.log("watchFaceShapeType ="+shapeType+",pathStatus ="+pathStatus+",folderDial ="+dialPath);
    }

    /**
     * Creates the instance on the first call; every caller then shares its fields.
     */
    public static CustomDialManager getInstance() {
        if (sInstance == null) {
            sInstance = new CustomDialManager();
        }
        return sInstance;
    }

    /**
     * Sets cacheDir under the app's external cache directory and creates that folder with mkdir if
     * it does not exist. The uncompressed collectors write there and empty it afterwards.
     */
    public final void initDir() {
        cacheDir = UteBleClient.getContext().getExternalCacheDir()+"/utesdk/JLDialCustom/";
        File fCacheDir = new File(cacheDir);
        if (!fCacheDir.exists()) {
            fCacheDir.mkdir();
        }
    }

    /**
     * Clears the user image and the composed dial and restores the default color. previewInfo,
     * dialPath, dialBeans and dialData are left as they are.
     */
    public void reset(){
        setSourceBitmap(null);
        dialBitmap = null;
        setBackgroundColor(16777215);
    }
    public final Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    /**
     * Hands dialData to WatchCommandSender only when it is longer than 50 bytes, then clears it,
     * so a second call returns false until a prepare method runs again.
     */
    public boolean sendDialData() {
        if(dialData!=null && dialData.length > 50){
            WatchCommandSender.getInstance().startDialSend(dialData);
            DialUtils.log(""+dialData.length);
            dialData = new byte[0];
            return true;
        }
        return false;
    }
    /**
     * When no dial bitmap is held, loads the preview through loadDialBitmap, which also sets
     * dialBitmap and previewInfo itself.
     */
    public final Bitmap getDialBitmap() {

        if(dialBitmap == null){
            dialBitmap = loadDialBitmap();
        }

        return dialBitmap;
    }

    /**
     * Loads the preview the first time it is needed. The result is still null if loading stopped
     * early, for example when the dial folder could not be listed.
     */
    public PreviewInfo getPreviewInfo() {
        if(previewInfo == null){
            loadDialBitmap();
        }
        return previewInfo;
    }
    /**
     * Loads the preview from files when pathStatus is 1 and from assets otherwise, stores it in
     * dialBitmap and returns it. An asset IOException leaves the result null.
     */
    public Bitmap loadDialBitmap(){
        Bitmap loadDialBitmap;
        if(pathStatus == 1){
            loadDialBitmap = loadPreviewBitmap(dialPath);
        }else {
            try {
                loadDialBitmap = loadPreviewBitmapFromAssets(dialPath);
            } catch (IOException e) {
                e.printStackTrace();
                loadDialBitmap = null;
            }
        }
        dialBitmap = loadDialBitmap;
        return loadDialBitmap;
    }

    /**
     * Replaces the list with an empty one, so no element is hidden or moved until setDialBeans is
     * called again.
     */
    public void clearDialBeans() {
        dialBeans = new ArrayList<>();
    }


}
