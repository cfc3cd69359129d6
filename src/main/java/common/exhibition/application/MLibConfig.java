/*
 * Sets the debug log flag and builds the app's storage folders from a folder name. setFolderName
 * fixes the root name to "exhibition" and prefixes a dot, so folderName "X" gives ".exhibitionX",
 * then createFolder recomputes three static paths and creates each directory.
 */
package common.exhibition.application;

import common.exhibition.data.MGlobalConstants;
import common.exhibition.data.MGlobalStatic;
import common.exhibition.utils.MFileUtil;

import java.io.File;

public class MLibConfig {
	/**
	 * 添加打印log
	 * 
	 * @param isDebug
	 */
	public static void setLogEnable(boolean isDebug) {
		MGlobalConstants.Config.logEnabled = isDebug;
	}

	/**
	 * 文件初始化操作
	 * 
	 * @param folderName
	 */
	public static void setFolderName(String folderName) {
		// sd卡根目录
		MGlobalConstants.FileInfo.ROOT_DIR = "exhibition";
		// 设置文件根目录
		MGlobalStatic.folderName = "." + MGlobalConstants.FileInfo.ROOT_DIR + folderName;
		// 创建文件夹
		createFolder();
	}

	/**
	 * Paths are reset first because each createNewFolder call reads the static fields
	 * resetFolderPath assigns; DATA_STORE is based on getDir, the other two on getRootDir.
	 */
	public static void createFolder() {

		resetFolderPath();

		MFileUtil.createNewFolder(MGlobalStatic.TEMP_DIR);

		MFileUtil.createNewFolder(MGlobalStatic.DATA_STORE);

		MFileUtil.createNewFolder(MGlobalStatic.IMG_SAVE_STORE);
	}

	// 重新设定可变的文件夹路径
	public static void resetFolderPath() {
		// data 文件路径
		MGlobalStatic.DATA_STORE = MFileUtil.getDir() + File.separator + MGlobalConstants.FileInfo.DATA + File.separator;

		// temp 文件路径
		MGlobalStatic.TEMP_DIR = MFileUtil.getRootDir() + File.separator + MGlobalConstants.FileInfo.TEMP
				+ File.separator;
		// image文件路径
		MGlobalStatic.IMG_SAVE_STORE = MFileUtil.getRootDir() + File.separator + MGlobalConstants.FileInfo.IMAGE
				+ File.separator;
	}
}
