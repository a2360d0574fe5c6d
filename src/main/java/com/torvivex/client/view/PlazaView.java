package com.torvivex.client.view;

// The page of the read tab.
public class PlazaView extends BaseView {
}
