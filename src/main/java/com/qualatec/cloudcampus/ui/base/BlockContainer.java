/*
 * Lifecycle receiver that also takes UiBlock instances through attachBlock.
 */
package com.qualatec.cloudcampus.ui.base;

/**
 * 
 * 管理同一Activity中的各生命周期方法的实现
 */
public interface BlockContainer extends ActivityLifecycle {

	void attachBlock(UiBlock block);

}
