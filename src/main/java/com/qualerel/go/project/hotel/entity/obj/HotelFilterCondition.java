package com.qualerel.go.project.hotel.entity.obj;

/**
 * 统一布局筛选项里面具体的'2级'的一个元素对应 返回筛选条件-sort字段层次过多,定一个简单的对象接收
 *
 */
public class HotelFilterCondition extends ConditionEntity {

	/**
	 * 需要 筛选项类目名称,同当前类中的name字段内容一致 由于 sort.name(类型排序名称)与 外层的name(类型名称)
	 * 含义不一致,在此定义两个字段,逻辑过程中分别对应
	 */
	public String linkedValue;

	/**
	 * 1，2表示表示商圈id，level3的城区id或品牌id,4，5表示酒店特色具体item内容 （具体内容的id,如越多,为逗号链接
	 * 需要 筛选项类目名称id 由于 sort.id(类型内容id)与 外层的id(类型id)含义不一致,在此定义两个字段,逻辑过程中分别对应
	 */
	public String id;

	/**
	 * 需要 筛选项类目名称 此name字段并非与sort里面的name对应,而是和外层的name字段对应
	 */
	public String name;

	/**
	 * 需要 排序类型struct
	 */
	public SortValue sort;

	/**
	 * 分组id 1,2区域,3品牌,4房型,5特色
	 */
	public String groupId;

	/**
	 * Returns the outer category name, not sort's name, which means something different;
	 * linkedValue holds the same text as this name.
	 */
	@Override
	public String getTypeName() {
		return name;
	}
}
