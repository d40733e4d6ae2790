function pipeworks:gallery/clear
fill ~14 ~ ~-6 ~17 ~ ~-6 pipeworks:pipe
setblock ~18 ~ ~-6 pipeworks:storage_tank
setblock ~14 ~ ~ minecraft:oak_sign{front_text:{messages:[{text:"buckets",click_event:{action:"run_command",command:"execute positioned ~-14 ~ ~ run function pipeworks:gallery/scene/buckets"}},"","",""]}}
