package zaltenex.com.mobileclass.adapter;
