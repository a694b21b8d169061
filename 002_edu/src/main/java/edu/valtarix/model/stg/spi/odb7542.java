package edu.valtarix.model.stg.spi;

import java.util.Date;

/**
 * A variant value with its creater, updater and their times, as VariantValue.
 */
public class odb7542 extends VariantValue {
	/**
	 * Sets the creater.
	 */
	public void odb7538(Object creater) {
		setCreater(creater);
	}

	/**
	 * Sets the create time.
	 */
	public void odb7539(Date createTime) {
		setCreateTime(createTime);
	}

	/**
	 * Sets the updater.
	 */
	public void odb7540(Object updater) {
		setUpdater(updater);
	}

	/**
	 * Sets the update time.
	 */
	public void odb7541(Date updateTime) {
		setUpdateTime(updateTime);
	}
}
