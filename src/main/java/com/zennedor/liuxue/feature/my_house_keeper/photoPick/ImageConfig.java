package com.zennedor.liuxue.feature.my_house_keeper.photoPick;

import java.io.Serializable;

/**
 * 选中照片的参数，随 "image_config" 传给 PhotoPickerActivity（目前没有调用方设置任何参数）
 */
public class ImageConfig implements Serializable {
}
