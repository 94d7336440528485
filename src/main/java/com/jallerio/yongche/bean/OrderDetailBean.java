package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * An order with its assigned car, its audit records and its evaluation.
 */
public class OrderDetailBean extends BaseBean {

    private OrderBeanX order;
    private OrderCarBean orderCar;
    private List<OrderRecordListBean> orderRecordList;
    private OrderScoreBean orderScore;
    private List<OrderDimensionListBean> orderDimensionList;

    public OrderBeanX getOrder() {
        return order;
    }

    public OrderCarBean getOrderCar() {
        return orderCar;
    }

    public List<OrderRecordListBean> getOrderRecordList() {
        return orderRecordList;
    }

    public OrderScoreBean getOrderScore() {
        return orderScore;
    }

    public List<OrderDimensionListBean> getOrderDimensionList() {
        return orderDimensionList;
    }

    /**
     * The order, in the common order shape.
     */
    public static class OrderBeanX extends MyApplyListBean {

    }

    /**
     * The car assigned to the order: its company, the vehicle and the driver.
     */
    public static class OrderCarBean extends BaseBean {

        private CompanyBean company;
        private CarInfoBean carInfo;
        private CarDriverBean carDriver;

        public CompanyBean getCompany() {
            return company;
        }

        public CarInfoBean getCarInfo() {
            return carInfo;
        }

        public CarDriverBean getCarDriver() {
            return carDriver;
        }

        public static class CarInfoBean extends BaseBean {

            private String name;
            private String carPlate;
            /**
             * The device id of the car's tracker, used to ask for the car's position.
             */
            private String obd;

            public String getName() {
                return name;
            }

            public String getCarPlate() {
                return carPlate;
            }

            public String getObd() {
                return obd;
            }
        }

        public static class CarDriverBean extends BaseBean {

            private String name;
            private String mobile;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }

    /**
     * One audit record of the order. The list travels as a Serializable extra.
     */
    public static class OrderRecordListBean implements Serializable {

        private String description;
        private String createDate;

        public String getDescription() {
            return description;
        }

        public String getCreateDate() {
            return createDate;
        }
    }

    /**
     * The evaluation of the order; score is a number as text.
     */
    public static class OrderScoreBean implements Serializable {

        private String score;
        private String content;

        public String getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One evaluation tag of the order; yesNo "1" means the tag was checked.
     */
    public static class OrderDimensionListBean implements Serializable {

        private String yesNo;
        private OrderEvaluateBean orderEvaluate;

        public String getYesNo() {
            return yesNo;
        }

        public OrderEvaluateBean getOrderEvaluate() {
            return orderEvaluate;
        }

        public static class OrderEvaluateBean implements Serializable {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
